/*
 * Stand-in for the tree-view library's TreeView (me.texy.treeview), which no registry here serves:
 * written for this app from its callers.
 */
package me.texy.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;
import java.util.function.BiFunction;

import me.texy.treeview.base.BaseNodeViewBinder;

/**
 * Shows the nodes under root as rows, a child's rows under its parent's while the parent is
 * expanded. Each row is inflated from the layout that its binder names and bound by that binder;
 * a tap on a row whose node has children expands or collapses it.
 */
public class TreeView {

    private final LinearLayout view;
    /** Makes the binder of a row (the item view) for a node's level. */
    private final BiFunction<View, Integer, BaseNodeViewBinder> binders;

    public TreeView(TreeNode root, Context context, BiFunction<View, Integer, BaseNodeViewBinder> binders) {
        this.binders = binders;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        addRows(root.getChildren(), 0);
    }

    public View getView() {
        return view;
    }

    /** Adds the rows of nodes, and of their expanded children, from index on; returns the index after them. */
    private int addRows(List<TreeNode> nodes, int index) {
        for (TreeNode node : nodes) {
            int level = node.getLevel();
            int layoutId = binders.apply(new View(view.getContext()), level).getLayoutId();
            View row = LayoutInflater.from(view.getContext()).inflate(layoutId, view, false);
            row.setTag(node);
            row.setPaddingRelative(row.getPaddingStart() * level, row.getPaddingTop(), row.getPaddingEnd(), row.getPaddingBottom());
            BaseNodeViewBinder binder = binders.apply(row, level);
            binder.bindView(node);
            row.setOnClickListener(v -> toggle(node, binder, row));
            view.addView(row, index++);
            if (node.isExpanded()) {
                index = addRows(node.getChildren(), index);
            }
        }
        return index;
    }

    private void toggle(TreeNode node, BaseNodeViewBinder binder, View row) {
        if (!node.hasChild()) {
            return;
        }
        node.setExpanded(!node.isExpanded());
        int index = view.indexOfChild(row) + 1;
        if (node.isExpanded()) {
            addRows(node.getChildren(), index);
        } else {
            while (index < view.getChildCount() && ((TreeNode) view.getChildAt(index).getTag()).getLevel() > node.getLevel()) {
                view.removeViewAt(index);
            }
        }
        binder.onNodeToggled(node, node.isExpanded());
    }
}
