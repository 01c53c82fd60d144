/*
 * Groups lists of ProductInf into maps of lists, one keyed by brand name and one keyed by a
 * counter that replaces the supplier name. Both methods cast each element to ProductInf, so a list
 * holding anything else fails with ClassCastException, and both keep input order inside each
 * group.
 */
package com.jaltatro.groups.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 产品分类
public class ProductSort {

	/**
	 * Returns a HashMap from brand name to the products with that brand; an empty list gives an
	 * empty map, and a null brand name becomes a null key, which HashMap allows.
	 */
	public static Map SortProduct(List productList) {
		// 通过品牌名称分类
		Map<String, List> mapList = new HashMap<String, List>();
		for (int i = 0; i < productList.size(); i++) {
			ProductInf mProductInf = (ProductInf) productList.get(i);
			if (!mapList.containsKey(mProductInf.getBrandName())) {
				List mList = new ArrayList();
				mList.add(mProductInf);
				mapList.put(mProductInf.getBrandName(), mList);
			} else {
				List mList = mapList.get(mProductInf.getBrandName());
				mList.add(mProductInf);
				mapList.put(mProductInf.getBrandName(), mList);
			}

		}
		return mapList;
	}
	
	/**
	 * Groups by supplier name, then rekeys the groups as "0", "1", and so on, so supplier names
	 * leave the keys but stay on each product.
	 */
	public static Map SortProductHead(List productList) {
		// 通过供应商分类
		Map<String, List> mapList = new HashMap<String, List>();
		for (int i = 0; i < productList.size(); i++) {
			ProductInf mProductInf = (ProductInf) productList.get(i);
			if (!mapList.containsKey(mProductInf.getSupplierName())) {
				List mList = new ArrayList();
				mList.add(mProductInf);
				mapList.put(mProductInf.getSupplierName(), mList);
			} else {
				List mList = mapList.get(mProductInf.getSupplierName());
				mList.add(mProductInf);
				mapList.put(mProductInf.getSupplierName(), mList);
			}

		}
		// 以序号作为新的键
		int index = 0;
		Map<String, List> newSortMap = new HashMap<String, List>();
		// The counter follows HashMap's keySet iteration order, which is unspecified: for
		// suppliers A and B either may get "0".
		for (String key : mapList.keySet()) {
			List mList = mapList.get(key);
			newSortMap.put(index+"", mList);
			index++;
		}
		return newSortMap;
	}
}
