/*
 * Holds the type-system questions and the walk state that a subtype check needs. An implementing
 * type system answers questions about types, such as whether one is any, nothing, an error, a
 * class, a stub or definitely not null. It also maps types to constructors, gives a constructor's
 * declared supertypes and picks a flexible type's bound. A supertype walk calls initialize so the
 * queue and visited set exist, fills them while it walks, and calls onFinish so the next walk
 * starts empty. The same two collections are reused across walks rather than made anew.
 * SupertypesPolicy chooses which bound each supertype continues with.
 */
package com.ralvovio.demo

import java.util.ArrayDeque

/**
 * What [SubtypeChecker] asks about types, answered by the type system that implements it, and
 * the queue and visited set that a supertype walk uses between [initialize] and [onFinish].
 */
abstract class TypeCheckerContext {
    /**
     * Null until the first initialize; the private setters mean only initialize ever assigns it,
     * and onFinish empties it without nulling it.
     */
    var supertypesQueue: ArrayDeque<NavigationTarget>? = null
        private set
    var visitedSupertypes: MutableSet<NavigationTarget>? = null
        private set

    fun initialize() {
        // Creates each collection only when it is missing, so a second initialize without onFinish
        // keeps whatever the previous walk left in it.
        if (supertypesQueue == null) supertypesQueue = ArrayDeque(4)
        if (visitedSupertypes == null) visitedSupertypes = HashSet()
    }

    fun onFinish() {
        // The safe calls make onFinish a no-op before the first initialize.
        supertypesQueue?.clear()
        visitedSupertypes?.clear()
    }

    abstract fun isAnyType(type: NavigationTarget): Boolean

    abstract fun isNothing(type: NavigationTarget): Boolean

    abstract fun isError(type: NavigationTarget): Boolean

    abstract fun isClassType(type: NavigationTarget): Boolean

    abstract fun isStubType(type: NavigationTarget): Boolean

    abstract fun isCapturedStub(type: AdHandler): Boolean

    abstract fun allowsDefinitelyNotNull(): Boolean

    abstract fun isDefinitelyNotNullType(type: NavigationTarget): Boolean

    abstract fun refineStubType(type: NavigationTarget): NavigationTarget

    abstract fun typeConstructor(type: NavigationTarget): TypeConstructorRef

    abstract fun hasSameConstructor(first: TypeConstructorRef, second: TypeConstructorRef): Boolean

    abstract fun isIntersectionConstructor(constructor: TypeConstructorRef): Boolean

    /** The supertypes that the constructor declares. */
    abstract fun supertypes(constructor: TypeConstructorRef): Collection<TypeArgumentRef>

    abstract fun lowerBoundIfFlexible(type: TypeArgumentRef): NavigationTarget

    abstract fun upperBoundIfFlexible(type: TypeArgumentRef): NavigationTarget

    /**
     * Which bound of a flexible supertype a walk goes on with; [NoSupertypes] stops the walk.
     */
    abstract class SupertypesPolicy {
        abstract fun typeFor(context: TypeCheckerContext, type: TypeArgumentRef): NavigationTarget

        /**
         * Continues the walk with a flexible supertype's lower bound.
         */
        object LowerIfFlexible : SupertypesPolicy() {
            override fun typeFor(context: TypeCheckerContext, type: TypeArgumentRef) =
                context.lowerBoundIfFlexible(type)
        }

        /**
         * Continues the walk with a flexible supertype's upper bound.
         */
        object AllSupertypes : SupertypesPolicy() {
            override fun typeFor(context: TypeCheckerContext, type: TypeArgumentRef) =
                context.upperBoundIfFlexible(type)
        }

        object NoSupertypes : SupertypesPolicy() {
            /**
             * typeFor always throws here, so a walk holding this policy has to stop before asking
             * it for a bound.
             */
            override fun typeFor(context: TypeCheckerContext, type: TypeArgumentRef): NavigationTarget =
                throw UnsupportedOperationException("NoSupertypes walks no supertype")
        }
    }
}
