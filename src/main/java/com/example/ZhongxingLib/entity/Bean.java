package com.example.ZhongxingLib.entity;

import com.example.ZhongxingLib.tree.TreeIdAnnotation;
import com.example.ZhongxingLib.tree.TreeKindAnnotation;
import com.example.ZhongxingLib.tree.TreeNameAnnotation;
import com.example.ZhongxingLib.tree.TreeNodeIdAnnotation;
import com.example.ZhongxingLib.tree.TreeParentIdAnnotation;

/**
 * 客户树节点 (GetCustomTreeById). TreeBuilder reads the annotated fields by reflection, so they
 * stay declared here and the String ones stay Strings.
 */
public class Bean {

	@TreeNodeIdAnnotation
	private String id;
	@TreeParentIdAnnotation
	private String parentId;
	@TreeNameAnnotation
	private String name;
	@TreeKindAnnotation
	private int kind;
	@TreeIdAnnotation
	private String extra;

	public Bean() {
	}

	public Bean(String id, String parentId, String name, int kind, String extra) {
		this.id = id;
		this.parentId = parentId;
		this.name = name;
		this.kind = kind;
		this.extra = extra;
	}

}
