package com.github.zawadz88.materialpopupmenu

/**
 * Stand-in for com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder (Material Popup Menu,
 * not served on Maven Central): the builder's section and item holders, with the members the app
 * sets. A section keeps the items its item { } blocks configure.
 */
class MaterialPopupMenuBuilder {

    class SectionHolder {
        val items = ArrayList<ItemHolder>()

        fun item(init: ItemHolder.() -> Unit) {
            items.add(ItemHolder().apply(init))
        }
    }

    class ItemHolder {
        var label: String? = null
        var icon: Int = 0
        var callback: () -> Unit = {}
    }
}
