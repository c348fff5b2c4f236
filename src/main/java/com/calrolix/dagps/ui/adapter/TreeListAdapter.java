/*
 * Draws each TreeNode as a plain TextView built in code, with no layout file. The node list and
 * the default expand level are handed to TreeAdapter in the constructor.
 */
package com.calrolix.dagps.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ZhongxingLib.tree.TreeAdapter;
import com.example.ZhongxingLib.tree.TreeNode;

import java.util.List;

/**
 * The user tree: one text row per visible node, "+" before a folded node with children and "-"
 * before an unfolded one.
 */
public class TreeListAdapter<T> extends TreeAdapter<T> {

    public TreeListAdapter(ListView treeView, Context context, List<T> nodes, int defaultExpandLevel)
            throws IllegalAccessException {
        super(treeView, context, nodes, defaultExpandLevel);
    }

    @Override
    public View getNodeView(TreeNode node, int position, View convertView, ViewGroup parent) {
        // convertView can only be a row made here, so the cast to TextView holds.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // 40 dp in pixels; for example, density 2.0 gives a minimum height of 80 px.
            textView.setMinHeight((int) (40 * context.getResources().getDisplayMetrics().density));
            textView.setGravity(android.view.Gravity.CENTER_VERTICAL);
        }
        // Leaves get three blanks in place of a mark. Other nodes get "- " when expanded and "+ "
        // when folded, read fresh on each bind.
        String mark = node.isLeaf() ? "   " : (node.isExpanded() ? "- " : "+ ");
        textView.setText(mark + node.getName());
        return textView;
    }
}
