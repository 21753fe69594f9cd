/*
 * Answers subtype questions between NavigationTarget values through a TypeCheckerContext.
 * isSubtype hands over to isSubtypeInternal, which may refine stub types, then tries a fixed
 * series of shortcut tests and finally asks isReachableSupertype whether the supertype's
 * constructor can be reached from the subtype. Both graph walks reuse the context's
 * supertypesQueue and visitedSupertypes after initialize() and call onFinish() on every return
 * after that, so walks on one context must not overlap. A walk that visits more than 1000 types
 * throws.
 */
package com.ralvovio.demo

import com.ralvovio.demo.TypeCheckerContext.SupertypesPolicy
import com.ralvovio.demo.TypeCheckerContext.SupertypesPolicy.LowerIfFlexible
import com.ralvovio.demo.TypeCheckerContext.SupertypesPolicy.NoSupertypes
import java.util.ArrayDeque

object SubtypeChecker {

    // Cheap checks that decide without walking the supertype graph
    private fun isSubtypeFast(
        ctx : TypeCheckerContext,
        subType : NavigationTarget,
        superConstructor : TypeConstructorRef
    ) : Boolean
    {
        if (ctx.isAnyType(subType)) {
            return true
        }
        if (ctx.isNothing(subType)) {
            return false
        }
        if (ctx.allowsDefinitelyNotNull() && ctx.isDefinitelyNotNullType(subType)) {
            return true
        }
        return ctx.hasSameConstructor(ctx.typeConstructor(subType), superConstructor)
    }

    private fun isSubtypeInternal(
        ctx : TypeCheckerContext,
        subType : NavigationTarget,
        superType : NavigationTarget
    ) : Boolean
    {
        if (TypeCheckerFlags.stubChecks) {
            // Stub refinement runs only when the flag is on; a stub subtype whose constructor is
            // an intersection is left unrefined.
            if (ctx.isStubType(subType) && !ctx.isIntersectionConstructor(ctx.typeConstructor(subType))) {
                ctx.refineStubType(subType)
            }
            if (ctx.isStubType(superType)) {
                ctx.refineStubType(superType)
            }
        }
        if (ctx.isNothing(superType)) {
            return true
        }
        if (ctx.isError(subType)) {
            return true
        }
        if (subType is AdHandler && ctx.isCapturedStub(subType)) {
            return true
        }
        // Tests on the subtype run before the error check on the supertype, so an error subtype
        // yields true even against an error supertype.
        if (ctx.hasSupertypeWithPolicy(subType, LowerIfFlexible)) {
            return true
        }
        if (ctx.isError(superType)) {
            return false
        }
        if (ctx.hasSupertypeWithPolicy(superType, SupertypesPolicy.AllSupertypes)) {
            return false
        }
        if (ctx.isClassType(subType)) {
            return false
        }
        return ctx.isReachableSupertype(subType, ctx.typeConstructor(superType))
    }


    /**
     * Breadth-style walk over the constructors' supertypes, using the queue and visited set held
     * by the context.
     */
    fun TypeCheckerContext.hasSupertypeWithPolicy(
        type : NavigationTarget,
        supertypesPolicy : SupertypesPolicy
    ) : Boolean
    {
        // Class types other than Nothing, and error types, answer true without touching the queue,
        // so initialize() and onFinish() are skipped for them.
        if (isClassType(type) && !isNothing(type)) return true
        if (isError(type)) return true
        initialize()
        val visitedQueue : ArrayDeque<NavigationTarget> = supertypesQueue!!
        val visited : MutableSet<NavigationTarget> = visitedSupertypes!!
        visitedQueue.push(type)
        while (!visitedQueue.isEmpty()) {
            if (visited.size > 1000) error("Too many supertypes for type: $type. Supertypes = ${visited.joinToString()}")
            val current = visitedQueue.pop()
            // A type already in the visited set is dropped, which keeps cycles in the supertype
            // graph from looping.
            if (!visited.add(current)) continue
            // Nothing is visited, but its supertypes are never expanded.
            val localPolicy = if (isNothing(current)) NoSupertypes else supertypesPolicy
            when (localPolicy) {
                NoSupertypes -> continue
            }
            val constructor = typeConstructor(current)
            for (supertype in supertypes(constructor)) {
                val newType = localPolicy.typeFor(this, supertype)
                if (isClassType(newType) && !isNothing(newType) || isError(newType)) {
                    onFinish()
                    return true
                }
                // add appends to the tail while pop takes the head, so the start type goes first
                // and supertypes follow in the order found.
                visitedQueue.add(newType)
            }
        }
        onFinish()
        return false
    }

    fun TypeCheckerContext.isReachableSupertype(
        start : NavigationTarget,
        end : TypeConstructorRef
    ) : Boolean
    {
        if (isSubtypeFast(this, start, end)) {
            return true
        }

        initialize()
        val visitedQueue : ArrayDeque<NavigationTarget> = supertypesQueue!!
        val visited : MutableSet<NavigationTarget> = visitedSupertypes!!

        visitedQueue.push(start)

        while (!visitedQueue.isEmpty()) {
            if (visited.size > 1000) {
                error("Too many supertypes for type: $start. Supertypes = ${visited.joinToString()}")
            }
            val subType = visitedQueue.pop()
            if (!visited.add(subType)) continue
            // Unlike hasSupertypeWithPolicy, this walk always maps supertypes with
            // LowerIfFlexible.
            val localPolicy = if (isNothing(subType)) NoSupertypes else LowerIfFlexible
            when (localPolicy) {
                NoSupertypes -> continue
            }
            val constructor = typeConstructor(subType)
            for (supertype in supertypes(constructor)) {
                val newType = localPolicy.typeFor(this, supertype)
                // Each mapped supertype is tested as soon as it is produced, so a match ends the
                // walk before that type is enqueued.
                if (isSubtypeFast(this, newType, end)) {
                    onFinish()
                    return true
                }
                visitedQueue.add(newType)
            }
        }
        onFinish()
        return false
    }


    fun isSubtype(context : TypeCheckerContext, subType : NavigationTarget, superType : NavigationTarget) : Boolean
    {
        return isSubtypeInternal(context, subType, superType)
    }
}
