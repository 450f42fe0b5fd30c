/*
 * Stand-in for the tree-view library's BaseNodeViewBinder (me.texy.treeview), which no registry
 * here serves: written for this app from its callers.
 */
package me.texy.treeview.base;

import android.view.View;

import me.texy.treeview.TreeNode;

/**
 * Binds one row of the tree, inflated from getLayoutId(), to a node.
 */
public abstract class BaseNodeViewBinder {

    protected final View itemView;

    public BaseNodeViewBinder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void bindView(TreeNode treeNode);

    /** Called when a tap on the row shows (expand) or hides the node's children. */
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }

    public abstract int getLayoutId();
}
