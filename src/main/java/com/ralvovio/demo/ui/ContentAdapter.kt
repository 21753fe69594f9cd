/*
 * Turns a list of strings into rows that each show an icon and a text, both taken from one
 * "type-text" string.
 */
package com.ralvovio.demo.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus
import com.ralvovio.common.widget.recyclerview.adapter.ViewHolderPlus
import com.ralvovio.demo.DrawableIds
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.utils.ImageLoader

class ContentAdapter(context: Context) : AdapterPlus<String>(context) {

    override fun onCreateViewHolder(
        parent: ViewGroup?,
        viewType: Int,
        inflater: LayoutInflater?
    ): ViewHolderPlus<String> {
        return ContentViewHolder(createView(LayoutIds.item_store_plan_content, parent))
    }

    class ContentViewHolder(private val view: View) : ViewHolderPlus<String>(view) {

        override fun bind(adapterPosition: Int, data: String) {
            // Items without a "-" split into one part and are skipped, so a recycled row keeps
            // what it last showed.
            val content = data.split("-")
            if (content.size >= 2) {
                val type = content[0]
                // Removes every occurrence of the type plus dash, not only the prefix:
                // "wood-oak-panel" gives "oak-panel", but "a-b-a-c" gives "b-c".
                val text = data.replace("$type-", "")
                // The icon URL is built from the type, and the placeholder and error image are
                // both transparent.
                ImageLoader.loadImageWithPlaceholders(
                    context,
                    view.findViewById<ImageView>(IdRes.material),
                    MaterialIconProvider.buildIconUrl(type),
                    DrawableIds.transparent,
                    DrawableIds.transparent
                )
                view.findViewById<TextView>(IdRes.textContent).text = text
            }
        }

    }

}
