/*
 * The plans sit under list, which defaults to empty rather than null.
 */
package com.ralvovio.presentation.entity

import com.ralvovio.presentation.bean.Plan

class PlanListEntity {
    var list: List<Plan> = emptyList()
}
