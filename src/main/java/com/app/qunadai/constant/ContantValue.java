/*
 * Both tables hold 34 array resource ids in the same province order, from beijin to aomen, and the
 * pairing depends only on that order. A province index picks one name array and one id array; the
 * same city index into both pairs a name with its id. Index 4, for example, is guangdong in both,
 * so its city 0 matches guangdong_province_item's first name with guangdong_province_id's first
 * id.
 */
package com.app.qunadai.constant;

import com.app.qunadai.R;

/**
 * Each province's city-name array and, at the same index, its array of city ids; the two arrays of
 * a province are parallel.
 */
public class ContantValue {

	/**
	 * Keep this order in step with ARRAY_CITY_ID: adding, removing or moving an entry in only one
	 * table pairs a province's names with another province's ids.
	 */
	public static final int[] ARRAY_CITY = {
			R.array.beijin_province_item, R.array.heibei_province_item, R.array.shandong_province_item,
			R.array.shanghai_province_item, R.array.guangdong_province_item,
			R.array.anhui_province_item, R.array.fujian_province_item, R.array.gansu_province_item,
			R.array.guangxi_province_item, R.array.guizhou_province_item, R.array.hainan_province_item,
			R.array.henan_province_item, R.array.heilongjiang_province_item,
			R.array.hubei_province_item, R.array.hunan_province_item, R.array.jilin_province_item,
			R.array.jiangsu_province_item, R.array.jiangxi_province_item,
			R.array.liaoning_province_item, R.array.neimenggu_province_item,
			R.array.ningxia_province_item, R.array.qinghai_province_item, R.array.shanxi1_province_item,
			R.array.shanxi2_province_item, R.array.sichuan_province_item, R.array.tianjin_province_item,
			R.array.xizang_province_item, R.array.xinjiang_province_item, R.array.yunnan_province_item,
			R.array.zhejiang_province_item, R.array.chongqing_province_item,
			R.array.taiwan_province_item, R.array.hongkong_province_item, R.array.aomen_province_item };

	/**
	 * shanxi1 and shanxi2 are separate entries, at indexes 22 and 23 in both tables.
	 */
	public static final int[] ARRAY_CITY_ID = {
			R.array.beijin_province_id, R.array.heibei_province_id, R.array.shandong_province_id,
			R.array.shanghai_province_id, R.array.guangdong_province_id, R.array.anhui_province_id,
			R.array.fujian_province_id, R.array.gansu_province_id, R.array.guangxi_province_id,
			R.array.guizhou_province_id, R.array.hainan_province_id, R.array.henan_province_id,
			R.array.heilongjiang_province_id, R.array.hubei_province_id, R.array.hunan_province_id,
			R.array.jilin_province_id, R.array.jiangsu_province_id, R.array.jiangxi_province_id,
			R.array.liaoning_province_id, R.array.neimenggu_province_id, R.array.ningxia_province_id,
			R.array.qinghai_province_id, R.array.shanxi1_province_id, R.array.shanxi2_province_id,
			R.array.sichuan_province_id, R.array.tianjin_province_id, R.array.xizang_province_id,
			R.array.xinjiang_province_id, R.array.yunnan_province_id, R.array.zhejiang_province_id,
			R.array.chongqing_province_id, R.array.taiwan_province_id, R.array.hongkong_province_id,
			R.array.aomen_province_id };
}
