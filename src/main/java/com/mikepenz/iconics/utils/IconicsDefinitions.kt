/*
 * Returns the values of the app's string resources whose names begin with define_font_ or
 * define_processor_. It finds the generated R$string class by reflection, starting from the
 * context's package name and dropping trailing segments until a class loads. It then keeps the
 * field names that carry the prefix and looks each one up through Resources.getIdentifier. If no
 * R$string class is found, both lookups return an empty array.
 */
package com.mikepenz.iconics.utils

import android.content.Context
import java.lang.reflect.Field

object IconicsDefinitions {
    @JvmStatic
    fun getDefinedFonts(ctx: Context): Array<String> {
        val clazz = resolveRClass(ctx.packageName)
        return if(clazz != null) {
            getDefinedFonts(ctx, clazz.fields)
        } else {
            arrayOf()
        }
    }

    private fun getDefinedFonts(ctx: Context, fields: Array<Field>): Array<String> {
        val fonts = ArrayList<Field>()
        fields.filterTo(fonts) { it.name.startsWith("define_font_") }
        return fonts.map { getStringResourceByName(ctx, it.name)}.toTypedArray()
    }

    @JvmStatic
    fun getDefinedProcessors(ctx: Context): Array<String> {
        val clazz = resolveRClass(ctx.packageName)
        return if(clazz != null) {
            getDefinedProcessors(ctx, clazz.fields)
        } else {
            arrayOf()
        }
    }

    private fun getDefinedProcessors(ctx: Context, fields: Array<Field>): Array<String> {
        val processors = ArrayList<Field>()
        fields.filterTo(processors) { it.name.startsWith("define_processor_") }
        return processors.map { getStringResourceByName(ctx, it.name)}.toTypedArray()
    }

    // Walks up the package name until an R$string class is found
    private fun resolveRClass(pkgName: String): Class<*>? {
        var pkgName = pkgName
        while (true) {
            try {
                // The nested class name uses a literal '$', so for package a.b.c the tries are
                // a.b.c.R$string, then a.b.R$string, then a.R$string.
                return Class.forName("$pkgName.R${'$'}string")
            } catch (ignore: ClassNotFoundException) {
                // Once no '.' is left, substringBeforeLast returns the empty default, and the
                // blank check below ends the search.
                pkgName = pkgName.substringBeforeLast('.', "")
            }
            if(pkgName.isBlank()) {
                break
            }
        }

        return null
    }

    private fun getStringResourceByName(ctx: Context, name: String): String {
        val id = ctx.resources.getIdentifier(name, "string", ctx.packageName)
        // An identifier of 0 means no such string exists, so that name maps to an empty string
        // instead of throwing.
        return if (id == 0) {
            ""
        } else {
            ctx.getString(id)
        }
    }
}
