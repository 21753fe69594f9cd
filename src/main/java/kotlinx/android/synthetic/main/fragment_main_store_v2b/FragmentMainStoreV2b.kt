// The views of layout fragment_main_store_v2b, as the Kotlin Android Extensions plugin would give them.
package kotlinx.android.synthetic.main.fragment_main_store_v2b

import androidx.fragment.app.Fragment
import com.ralvovio.demo.R
import com.ralvovio.demo.widget.plus.PlusDefaultRecyclerView
import kotlinx.android.synthetic.main.FragmentViews

val Fragment.recycler get() = FragmentViews.find<PlusDefaultRecyclerView>(this, R.id.recycler)
