/*
 * Represents one parameter of a callable, identified by that callable and its index. The
 * descriptor comes from the supplied function through LazyWrapper and is read by property
 * delegation. Annotations are built from it the same way. The name is derived from the descriptor
 * on each read. Equality and hashing use only callable and index, so kind and descriptor never
 * affect identity.
 */
package com.ralvovio.demo

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

class ParameterImpl(
    val callable: CallableInfo<*>,
    val index: Int,
    val kind: Parameter.Kind,
    computeDescriptor: Function0<out ParameterDescriptor>
) : Parameter {
    private val descriptorLazy = LazyWrapper.create(computeDescriptor)
    private val descriptor by descriptorLazy
    private val annotationsLazy: LazyWrapper.Lazy<List<Annotation>> = LazyWrapper.create {
        annotationsOf(descriptor)
    }

    override val name: String? get() {
        // Null when the descriptor is not a ValueParameterDescriptor, when its containing declaration
        // has synthesized parameter names, or when
        // the name is special.
        val valueParameterDescriptor = descriptor as? ValueParameterDescriptor
        return valueParameterDescriptor?.let {
            if (it.containingDeclaration.hasSynthesizedParameterNames()) return null
            val name = it.name
            return if (name.isSpecial()) null else name.asString()
        }
    }

    override fun equals(other: Any?): Boolean =
        other is ParameterImpl &&
                callable == other.callable &&
                index == other.index

    /**
     * Int.hashCode returns the index itself, so a callable hash of 2 with index 3 gives 2 * 31 + 3
     * = 65.
     */
    override fun hashCode(): Int = callable.hashCode() * 31 + index.hashCode()

    override fun toString(): String = DescriptorRenderer.instance.renderParameter(this)
}
