/*
 * Turns a click callback into a function object; each invoke runs clickFunc once, by way of click.
 */
package com.welderex.lib.ai.components

/**
 * 包装按钮的点击回调
 */
internal class FunctionCardClickAction(private val clickFunc: () -> Unit): () -> Unit {
    override fun invoke() {
        click()
    }

    private fun click() {
        this.clickFunc()
    }
}
