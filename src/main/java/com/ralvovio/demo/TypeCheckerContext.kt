package com.ralvovio.demo

import java.util.ArrayDeque

/**
 * What [SubtypeChecker] asks about types, answered by the type system that implements it, and
 * the queue and visited set that a supertype walk uses between [initialize] and [onFinish].
 */
abstract class TypeCheckerContext {
    var supertypesQueue: ArrayDeque<SimpleTypeRef>? = null
        private set
    var visitedSupertypes: MutableSet<SimpleTypeRef>? = null
        private set

    fun initialize() {
        if (supertypesQueue == null) supertypesQueue = ArrayDeque(4)
        if (visitedSupertypes == null) visitedSupertypes = HashSet()
    }

    fun onFinish() {
        supertypesQueue?.clear()
        visitedSupertypes?.clear()
    }

    abstract fun isAnyType(type: SimpleTypeRef): Boolean

    abstract fun isNothing(type: SimpleTypeRef): Boolean

    abstract fun isError(type: SimpleTypeRef): Boolean

    abstract fun isClassType(type: SimpleTypeRef): Boolean

    abstract fun isStubType(type: SimpleTypeRef): Boolean

    abstract fun isCapturedStub(type: CapturedTypeRef): Boolean

    abstract fun allowsDefinitelyNotNull(): Boolean

    abstract fun isDefinitelyNotNullType(type: SimpleTypeRef): Boolean

    abstract fun refineStubType(type: SimpleTypeRef): SimpleTypeRef

    abstract fun typeConstructor(type: SimpleTypeRef): TypeConstructorRef

    abstract fun hasSameConstructor(first: TypeConstructorRef, second: TypeConstructorRef): Boolean

    abstract fun isIntersectionConstructor(constructor: TypeConstructorRef): Boolean

    /** The supertypes that the constructor declares. */
    abstract fun supertypes(constructor: TypeConstructorRef): Collection<TypeRef>

    abstract fun lowerBoundIfFlexible(type: TypeRef): SimpleTypeRef

    abstract fun upperBoundIfFlexible(type: TypeRef): SimpleTypeRef

    /**
     * Which bound of a flexible supertype a walk goes on with; [NoSupertypes] stops the walk.
     */
    abstract class SupertypesPolicy {
        abstract fun typeFor(context: TypeCheckerContext, type: TypeRef): SimpleTypeRef

        object LowerIfFlexible : SupertypesPolicy() {
            override fun typeFor(context: TypeCheckerContext, type: TypeRef) =
                context.lowerBoundIfFlexible(type)
        }

        object AllSupertypes : SupertypesPolicy() {
            override fun typeFor(context: TypeCheckerContext, type: TypeRef) =
                context.upperBoundIfFlexible(type)
        }

        object NoSupertypes : SupertypesPolicy() {
            override fun typeFor(context: TypeCheckerContext, type: TypeRef): SimpleTypeRef =
                throw UnsupportedOperationException("NoSupertypes walks no supertype")
        }
    }
}
