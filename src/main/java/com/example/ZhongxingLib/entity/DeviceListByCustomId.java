/*
 * Models the device-list reply in a compact column form: records holds one list of strings per
 * vehicle, and Key maps each column name to its position in those lists. A value is read as
 * record.get(key.getX()). carInfos, moreCarToMap and the two maps only hold what a caller sets on
 * them.
 */
package com.example.ZhongxingLib.entity;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Device-list reply: "key" gives, for each column name, its index in every record of "records";
 * "groups" lists the vehicle groups. The car lists and maps are filled on the client from the
 * records and are not part of the reply.
 */
public class DeviceListByCustomId {

	private Key key;
	/**
	 * Each inner list holds one vehicle's values as text. With key.getSim_id() == 2, the device
	 * number of record r is r.get(2).
	 */
	private List<List<String>> records;
	private List<Groups> groups;
	/**
	 * carInfos and moreCarToMap are separate lists, so one vehicle may be in either, both or
	 * neither.
	 */
	private List<CarInfo> carInfos;
	private List<CarInfo> moreCarToMap;
	/**
	 * As a TreeMap, this keeps its entries sorted by key in String order, so "10" comes before
	 * "9". It has a setter but no getter.
	 */
	private TreeMap<String, CarInfo> treeMapCarInfo;
	/**
	 * Unlike treeMapCarInfo, this map keeps no key order.
	 */
	private HashMap<String, CarInfo> carInfoHashMap;

	/**
	 * Column indexes into each record.
	 */
	public static class Key {
		/**
		 * Each int is a column index, not a value. An index the reply does not set stays at 0 and
		 * so points at the first column.
		 */
		private int datetime;
		private int heart_time;
		private int server_time;
		private int sys_time;
		private int statenumber;
		private int su;
		private int weidu;
		private int jingdu;
		private int lweidu;
		private int ljingdu;
		private int expire_date;
		private int describe;
		private int user_name;
		private int hangxiang;
		private int electric;
		private int sim_id;
		private int user_id;
		private int product_type;
		private int status;
		private int sale_type;
		private int iconType;
		private int group_id;

		public int getDatetime() {
			return datetime;
		}

		public int getHeart_time() {
			return heart_time;
		}

		public int getServer_time() {
			return server_time;
		}

		public int getSys_time() {
			return sys_time;
		}

		public int getStatenumber() {
			return statenumber;
		}

		public int getSu() {
			return su;
		}

		public int getWeidu() {
			return weidu;
		}

		public int getJingdu() {
			return jingdu;
		}

		public int getLweidu() {
			return lweidu;
		}

		public int getLjingdu() {
			return ljingdu;
		}

		public int getExpire_date() {
			return expire_date;
		}

		public int getDescribe() {
			return describe;
		}

		public int getUser_name() {
			return user_name;
		}

		public int getHangxiang() {
			return hangxiang;
		}

		public int getElectric() {
			return electric;
		}

		public int getSim_id() {
			return sim_id;
		}

		public int getUser_id() {
			return user_id;
		}

		public int getProduct_type() {
			return product_type;
		}

		public int getStatus() {
			return status;
		}

		public int getSale_type() {
			return sale_type;
		}

		public int getIconType() {
			return iconType;
		}

		public int getGroup_id() {
			return group_id;
		}
	}

	/**
	 * A vehicle group.
	 */
	public static class Groups {
		private String id;
		private String name;

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	public Key getKey() {
		return key;
	}

	public void setKey(Key key) {
		this.key = key;
	}

	public List<List<String>> getRecords() {
		return records;
	}

	public void setRecords(List<List<String>> records) {
		this.records = records;
	}

	public List<Groups> getGroups() {
		return groups;
	}

	public void setGroups(List<Groups> groups) {
		this.groups = groups;
	}

	public List<CarInfo> getCarInfos() {
		return carInfos;
	}

	public void setCarInfos(List<CarInfo> carInfos) {
		this.carInfos = carInfos;
	}

	public List<CarInfo> getMoreCarToMap() {
		return moreCarToMap;
	}

	public void setMoreCarToMap(List<CarInfo> moreCarToMap) {
		this.moreCarToMap = moreCarToMap;
	}

	public HashMap<String, CarInfo> getCarInfoHashMap() {
		return carInfoHashMap;
	}

	public void setCarInfoHashMap(HashMap<String, CarInfo> carInfoHashMap) {
		this.carInfoHashMap = carInfoHashMap;
	}

	public void setTreeMapCarInfo(TreeMap<String, CarInfo> treeMapCarInfo) {
		this.treeMapCarInfo = treeMapCarInfo;
	}

}
