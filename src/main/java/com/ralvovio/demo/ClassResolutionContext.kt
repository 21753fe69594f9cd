package com.ralvovio.demo

import kotlin.reflect.jvm.internal.impl.descriptors.OooO
import kotlin.reflect.jvm.internal.impl.descriptors.OooOOO0
import kotlin.reflect.jvm.internal.impl.descriptors.Oooo000
import kotlin.reflect.jvm.internal.impl.descriptors.o000000

/**
 * Resolves classes and type aliases and processes types.
 *
 * [ClassResolutionContext.NoOpContext] resolves nothing and returns types unchanged.
 */
abstract class ClassResolutionContext {
    /**
     * Returns a class descriptor for the given class ID, or `null` if there is none.
     */
    public abstract fun resolveClass(classId: ClassId): OooO?

    /**
     * Returns the supertypes of the given class.
     */
    public abstract fun getSupertypes(classDescriptor: OooO): Collection<SimpleType>

    /**
     * Processes the given type, e.g. replaces it with another type if needed.
     */
    public abstract fun processType(type: SimpleType): SimpleType

    public abstract fun isSupertypeAllowed(typeConstructor: TypeConstructor): Boolean

    public abstract fun isModuleAllowed(moduleDescriptor: o000000): Boolean

    /**
     * Returns null when there is no result. NoOpContext always returns null.
     */
    public abstract fun resolveTypeAlias(descriptor: Oooo000): OooOOO0?

    /**
     * Returns the [S] for [classDescriptor], obtained through [compute].
     */
    public abstract fun <S : ClassScope> getOrCompute(classDescriptor: OooO, compute: Function0<S>): S

    /**
     * Resolves no class or alias and allows no supertype or module. It caches nothing.
     */
    public object NoOpContext : ClassResolutionContext() {
        override fun resolveClass(classId: ClassId): OooO? = null

        /**
         * Reads the supertypes from the descriptor itself rather than resolving anything through
         * this context.
         */
        override fun getSupertypes(classDescriptor: OooO): Collection<SimpleType> =
            classDescriptor.OooOO0o().OooO0O0()

        override fun processType(type: SimpleType): SimpleType = type

        override fun isSupertypeAllowed(typeConstructor: TypeConstructor): Boolean = false

        override fun isModuleAllowed(moduleDescriptor: o000000): Boolean = false

        override fun resolveTypeAlias(descriptor: Oooo000): OooO? = null

        /**
         * Runs compute on every call with no caching, so compute must tolerate repeated calls.
         */
        override fun <S : ClassScope> getOrCompute(classDescriptor: OooO, compute: Function0<S>): S = compute()
    }
}
