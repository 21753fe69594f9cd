package com.ralvovio.demo

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.o000OO00
import kotlin.reflect.jvm.internal.impl.descriptors.o0000oo

class ParameterImpl(
    val callable: CallableInfo<*>,
    val index: Int,
    val kind: Parameter.Kind,
    computeDescriptor: Function0<out o0000oo>
) : Parameter {
    /**
     * The descriptor is computed on first access, and annotations are derived from it lazily too.
     */
    private val descriptorLazy = LazyWrapper.create(computeDescriptor)
    private val descriptor by descriptorLazy
    private val annotationsLazy: LazyWrapper.Lazy<List<Annotation>> = LazyWrapper.create {
        annotationsOf(descriptor)
    }

    override val name: String? get() {
        // Null when the descriptor is not an o000OO00, when OooO0OO_4().Oooo0o0() holds, or when
        // the name is special.
        val valueParameterDescriptor = descriptor as? o000OO00
        return valueParameterDescriptor?.let {
            if (it.OooO0OO_4().Oooo0o0()) return null
            val name = it.OooO00o()
            return if (name.isSpecial()) null else name.asString()
        }
    }

    /**
     * Equality and hashCode use only callable and index, so kind and descriptor never affect them.
     */
    override fun equals(other: Any?): Boolean =
        other is ParameterImpl &&
                callable == other.callable &&
                index == other.index

    override fun hashCode(): Int = callable.hashCode() * 31 + index.hashCode()

    override fun toString(): String = DescriptorRenderer.instance.renderParameter(this)
}
