package com.ralvovio.demo

/**
 * A star projection is read as `out Any?`, and refining returns this same instance.
 */
class StarTypeProjection(kotlinBuiltIns: KotlinBuiltIns) : TypeProjectionBase() {
    private val nullableAnyType: KotlinType = kotlinBuiltIns.nullableAnyType
    override fun isStarProjection() = true
    override fun getProjectionKind() = Variance.OUT_VARIANCE
    override fun getType() = nullableAnyType
    override fun refine(kotlinTypeRefiner: ClassResolutionContext): TypeProjection = this
}
