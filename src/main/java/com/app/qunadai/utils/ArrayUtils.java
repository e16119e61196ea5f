/*
 * Treats an int as a set of single-bit flags and converts between it and the list of powers of two
 * it contains. It also looks up labels in Integer-keyed maps, either by bitmask or by exact key
 * with a fallback, and finds a key from its label. The bitmask methods expect map keys that are
 * single-bit flags.
 */
package com.app.qunadai.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ArrayUtils {

	/**
	 * int 转List
	 * 
	 * @param in
	 * @return
	 */
	public static List<Integer> intToList(int in) {
		List<Integer> result = new ArrayList<Integer>();
		// Tests all 32 bit positions from lowest to highest, so 5 gives [1, 4] and 0 gives an
		// empty list; bit 31 adds the negative value 1 << 31.
		for (int i = 0; i < 32; i++) {
			if ((in & (1 << i)) != 0) {
				result.add(1 << i);
			}
		}
		return result;
	}

	/**
	 * List转int
	 * 
	 * @param list
	 * @return
	 */
	public static int listToInt(List<Integer> list) {
		int result = 0;
		// OR-combining folds duplicates and overlapping values together, so [1, 4, 4] gives 5; an
		// empty list gives 0.
		for (Integer integer : list) {
			result |= integer;
		}
		return result;
	}

	/**
	 * 根据key获value
	 * 
	 * @param map
	 * @param key
	 * @return
	 */
	public static String getValuesByKey(Map<Integer, String> map, int key) {
		String result = "";
		for (Iterator<Entry<Integer, String>> it = map.entrySet().iterator(); it
				.hasNext();) {
			Entry<Integer, String> entry = it.next();
			// An entry matches when its key shares any bit with key, so with 1→"A", 2→"B", 4→"C"
			// and key 5 the result joins "A" and "C" by commas in the map's iteration order; with
			// no match it is "".
			if ((entry.getKey() & key) != 0) {
				if (result != "")
					result += ",";
				result += entry.getValue();
			}
		}

		return result;
	}

	/**
	 * 根据key获值
	 * 
	 * @param map
	 * @param key
	 * @return
	 */
	public static String getvalueSingle(Map<Integer, String> map, int key) {

		// "无" is returned both when the key is absent and when it maps to null.
		if (map.get(key) == null) {
			return "无";
		} else {
			return map.get(key);
		}
	}
	public static String getvalueSingleo(Map<Integer, String> map, int key) {

		if (map.get(key) == null) {
			return "--";
		} else {
			return map.get(key);
		}
	}
	public static int getImageRes(Map<Integer, Integer> map, int key, int def) {

		if (map.get(key) == null) {
			return def;
		} else {
			return map.get(key);
		}
	}

	/**
	 * 根据value获key
	 * 
	 * @param map
	 * @param value
	 * @return
	 */
	public static String valueGetKey(Map<Integer, String> map, String value) {
		Set<Entry<Integer, String>> set = map.entrySet();
		String key = "";
		for (Iterator<Entry<Integer, String>> it = set.iterator(); it
				.hasNext();) {
			Entry<Integer, String> entry = it.next();
			// The loop never stops early, so if several keys map to value the last one iterated
			// wins; "" means no match.
			if (entry.getValue().equals(value)) {
				int id = entry.getKey();
				key = id + "";
			}

		}

		return key;

	}
}
