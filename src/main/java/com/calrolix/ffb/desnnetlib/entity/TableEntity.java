/*
 * Base for entity classes that uses reflection to list, copy and print their data fields.
 * getTableFields walks the class and every superclass, drops static, transient and
 * @Entity-annotated fields, and caches the result per type in FieldCache; cloneTo and toString
 * both work from that list. clone instead starts from Object.clone and deep-copies only fields
 * declared on the runtime class itself. Nested TableEntity values, and TableEntity elements of
 * lists, are copied recursively.
 */
package com.calrolix.ffb.desnnetlib.entity;

import com.calrolix.ffb.desnnetlib.utils.Entity;
import com.calrolix.ffb.desnnetlib.utils.FieldCache;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TableEntity implements Cloneable {

	/**
	 * Neither static nor transient, so getTableFields lists it for every subclass, after the
	 * subclass's own fields.
	 */
	private int id;

	/**
	 * Appends the declared fields of clazz, then recurses into its superclass until getSuperclass
	 * returns null, so a subclass's fields come before those it inherits.
	 */
	private static List<Field> collectFields(List<Field> accumulator, Class<?> clazz) {
		Field[] fields = clazz.getDeclaredFields();
		Collections.addAll(accumulator, fields);

		if (clazz.getSuperclass() != null) {
			return collectFields(accumulator, clazz.getSuperclass());
		} else {
			return accumulator;
		}
	}

	/**
	 * @param type 实体类
	 * @return 实体类属性列表
	 */
	public static List<Field> getTableFields(Class type) {
		List<Field> typeFields = FieldCache.getFields(type);
		if (typeFields != null) return typeFields;
		LogUtil.debug("Sugar", "Fetching properties");
		List<Field> allFields = new ArrayList<>();
		collectFields(allFields, type);

		// Iterates over a copy because removing from the list being iterated would throw
		// ConcurrentModificationException.
		for (Field field : new ArrayList<>(allFields)) {
			if (field.isAnnotationPresent(Entity.class) ||
					Modifier.isStatic(field.getModifiers()) ||
					Modifier.isTransient(field.getModifiers())) {
				allFields.remove(field);
			}
		}

		FieldCache.cacheFields(type, allFields);
		return allFields;
	}


	public Object clone() {
		TableEntity o = null;
		try {
			// super.clone gives a shallow copy; the loop below replaces the shared TableEntity and
			// List references of fields declared directly on the runtime class, while inherited
			// fields stay shared.
			o = (TableEntity) super.clone();
			Field[] fields = this.getClass().getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				try {


					if (field.get(this) != null) {//not null
						if (TableEntity.class.isAssignableFrom(field.getType())) {//table entity
							field.set(o, ((TableEntity) field.get(this)).clone());
						} else if (List.class.isAssignableFrom(field.getType())) {
							List<Object> subList = new ArrayList<>();
							// Reading from o is the same as reading from this here, since the
							// shallow copy still holds the original list; the new ArrayList then
							// stops the two objects sharing it.
							for (Object subO : (List<Object>) field.get(o)) {
								if (TableEntity.class.isAssignableFrom(subO.getClass())) {
									subList.add(((TableEntity) subO).clone());
								} else {
									subList.add(subO);
								}
							}
							field.set(o, subList);
						}
					}


				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	public <T> T cloneTo(Class<T> type) {
		T copy = null;
		try {
			TableEntity entity = (TableEntity) super.clone();
			// When the target is the same class the shallow copy is returned as is, without the
			// nested copying below.
			if (entity.getClass().equals(type)) {
				return (T) entity;
			}
			// Needs an accessible no-arg constructor; any exception here or later is printed and
			// copy is returned as it stands, null or partly filled.
			copy = type.newInstance();

			List<Field> fromFields = getTableFields(this.getClass());
			for (Field from : fromFields) {
				from.setAccessible(true);
				List<Field> toFields = getTableFields(type);
				for (Field to : toFields) {
					// Fields are matched by name only; a target field with no same-named source,
					// or whose source value is null, keeps its default.
					if (to.getName().equals(from.getName())) {
						to.setAccessible(true);
						if (from.get(entity) != null) {//not null
							if (TableEntity.class.isAssignableFrom(from.getType())) {//table entity
								to.set(copy, ((TableEntity) from.get(entity)).cloneTo(to.getType()));
							} else if (List.class.isAssignableFrom(from.getType())) {
								List<Object> subList = new ArrayList<>();
								for (Object subO : (List<Object>) from.get(entity)) {
									if (TableEntity.class.isAssignableFrom(subO.getClass())) {
										subList.add(((TableEntity) subO).clone());
									} else {
										subList.add(subO);
									}
								}
								to.set(copy, subList);
							} else {//正常
								Object value;
								// A mismatched source type is turned into text for String targets,
								// e.g. an int 5 becomes "5"; other mismatches reach Field.set,
								// which throws IllegalArgumentException, caught below.
								if (to.getType() == String.class && !from.getType().toString().equals(to.getType().toString())) {
									value = String.valueOf(from.get(entity));
								} else {
									value = from.get(entity);
								}
								to.set(copy, value);
							}
						}
					}
				}

			}


		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return copy;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// Output looks like JSON: for a subclass with name = "a" and id 3 it gives
		// {"name":"a","id":"3"}, with primitives, strings and enums quoted, lists in brackets and
		// other values written by their own toString.
		List<Field> tableFields = getTableFields(this.getClass());
		for (Field field : tableFields) {
			field.setAccessible(true);
			try {
				Object value = field.get(this);
				sb.append('"');
				sb.append(field.getName());
				sb.append("\":");

				if (value == null) {
					sb.append("null");
				} else if (field.getType().isPrimitive() ||
						(field.getType() == String.class) ||
						Enum.class.isAssignableFrom(field.getType())) {
					sb.append('"');
					sb.append(value.toString());
					sb.append('"');
				} else if (List.class.isAssignableFrom(field.getType())) {
					List<Object> vList = (List<Object>) value;
					sb.append('[');
					for (int index = 0; index < vList.size(); index++) {
						sb.append(vList.get(index).toString());
						sb.append(',');
					}
					// An empty list leaves the builder ending in '[', so nothing is removed and it
					// prints [].
					if (sb.toString().endsWith(",")) {
						sb.deleteCharAt(sb.length() - 1);
					}
					sb.append(']');
				} else {
					sb.append(value.toString());
				}

				sb.append(',');
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		// Drops the comma after the last field; with no fields the result is {}.
		if (sb.toString().endsWith(",")) {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("}");
		return sb.toString();
	}
}
