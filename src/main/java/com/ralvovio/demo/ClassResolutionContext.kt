package com.ralvovio.demo

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

/**
 * Resolves classes and type aliases and processes types.
 *
 * [ClassResolutionContext.NoOpContext] resolves nothing and returns types unchanged.
 */
abstract class ClassResolutionContext {
    /**
     * Returns a class descriptor for the given class ID, or `null` if there is none.
     */
    public abstract fun resolveClass(classId: ClassId): ClassDescriptor?

    /**
     * Returns the supertypes of the given class.
     */
    public abstract fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType>

    /**
     * Processes the given type, e.g. replaces it with another type if needed.
     */
    public abstract fun processType(type: KotlinType): KotlinType

    public abstract fun isSupertypeAllowed(typeConstructor: TypeConstructor): Boolean

    public abstract fun isModuleAllowed(moduleDescriptor: ModuleDescriptor): Boolean

    /**
     * Returns null when there is no result. NoOpContext always returns null.
     */
    public abstract fun resolveTypeAlias(descriptor: DeclarationDescriptor): ClassifierDescriptor?

    /**
     * Returns the [S] for [classDescriptor], obtained through [compute].
     */
    public abstract fun <S : ClassScope> getOrCompute(classDescriptor: ClassDescriptor, compute: Function0<S>): S

    /**
     * Resolves no class or alias and allows no supertype or module. It caches nothing.
     */
    public object NoOpContext : ClassResolutionContext() {
        override fun resolveClass(classId: ClassId): ClassDescriptor? = null

        /**
         * Reads the supertypes from the descriptor itself rather than resolving anything through
         * this context.
         */
        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType> =
            classDescriptor.typeConstructor.supertypes

        override fun processType(type: KotlinType): KotlinType = type

        override fun isSupertypeAllowed(typeConstructor: TypeConstructor): Boolean = false

        override fun isModuleAllowed(moduleDescriptor: ModuleDescriptor): Boolean = false

        override fun resolveTypeAlias(descriptor: DeclarationDescriptor): ClassDescriptor? = null

        /**
         * Runs compute on every call with no caching, so compute must tolerate repeated calls.
         */
        override fun <S : ClassScope> getOrCompute(classDescriptor: ClassDescriptor, compute: Function0<S>): S = compute()
    }
}
