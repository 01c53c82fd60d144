/*
 * AdList collects every advertisement in a JSON response, where Ad.parse keeps only one. Its parse
 * reads the "advertisements" field, rebuilds it as an array and appends an Ad per element to the
 * list that getAdLists returns. It then sets pageSize to the number of elements. The catalog,
 * newsCount and Ad* fields are never filled by parse; they change only through their setters. The
 * string constants are not referenced anywhere in this class.
 */
package com.jaltatro.groups.model;

import com.jaltatro.groups.api.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdList  extends Entity{
	
	private int catalog;
	private int pageSize;
	private int newsCount;
	/**
	 * Raw list; parse fills it with Ad instances only, but setAdLists can swap in any list.
	 */
	private List adLists = new ArrayList();
	
	//广告列表项目
	private String AdID; //广告ID
	private String AdImg;//广告图片的URL地址
	private String AdDate; //广告发布日期
	private int AdSort; //广告排序
	private String AdTypeName; //广告类型名称
	private String AdMarketID; //广告关联ITEM主题ID
	private String AdHref; //广告链接地址
	
	public static final String CATALOG_ADList_Ad1 ="广告位一";
	public static final String CATALOG_ADList_Ad2 ="广告位二";
	public static final String CATALOG_ADList_Ad3 ="广告位三";
	public static final String CATALOG_ADList_Ad4 ="广告位四";
	
	/**
	 * Builds a fresh AdList, so each call starts with an empty list, and closes the input stream
	 * in every outcome.
	 */
	public static AdList parse(InputStream inputStream) throws IOException{
		AdList adList = new AdList();
		String jsonDatas = ApiClient.convertStreamToString(inputStream);
		System.out.println("---AdList jsonDatas: "+ jsonDatas);
		String jsonArrayDatas = null;
		try {
			JSONObject jsonData = new JSONObject(jsonDatas);
			jsonArrayDatas = jsonData.getString("advertisements");
			JSONArray jsonAdArray = new JSONArray(jsonArrayDatas);
			// Elements are kept in array order, so index 0 in the list matches index 0 in the
			// JSON.
			for(int i=0; i<jsonAdArray.length(); i++){
				JSONObject jsonAd = (JSONObject)jsonAdArray.opt(i);
				String id_ = jsonAd.getString("id");
				String img_path = jsonAd.getString("img_path");
				String img_url = jsonAd.getString("img_url");
				String type = jsonAd.getString("type");
				Ad ad = new Ad(id_, img_path, img_url, type);
				// Adds through the getter into this instance's own list, the one created when the
				// field was initialised.
				adList.getAdLists().add(ad);
			}
			// Runs only when every element parsed; for example, three ads give a pageSize of 3 and
			// three list entries.
			adList.setPageSize(jsonAdArray.length());
		} catch (Exception e) {
			// The partly filled AdList is dropped, because the method rethrows as an IOException
			// instead of returning it.
			e.printStackTrace();
			throw new IOException(e);
		}finally{
			inputStream.close();
		}
		return adList;
	}
	
	public AdList() {
		super();
	}

	public int getCatalog() {
		return catalog;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getNewsCount() {
		return newsCount;
	}


	public void setCatalog(int catalog) {
		this.catalog = catalog;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setNewsCount(int newsCount) {
		this.newsCount = newsCount;
	}

	/**
	 * Returns the live list, not a copy, so a caller's additions or removals change this AdList.
	 */
	public List getAdLists() {
		return adLists;
	}

	/**
	 * Replaces the list reference outright; the old list and its entries are no longer held.
	 */
	public void setAdLists(List adLists) {
		this.adLists = adLists;
	}

	public String getAdID() {
		return AdID;
	}

	public String getAdImg() {
		return AdImg;
	}

	public String getAdDate() {
		return AdDate;
	}

	public int getAdSort() {
		return AdSort;
	}

	public String getAdTypeName() {
		return AdTypeName;
	}

	public String getAdMarketID() {
		return AdMarketID;
	}

	public String getAdHref() {
		return AdHref;
	}

	public void setAdID(String adID) {
		AdID = adID;
	}

	public void setAdImg(String adImg) {
		AdImg = adImg;
	}

	public void setAdDate(String adDate) {
		AdDate = adDate;
	}

	public void setAdSort(int adSort) {
		AdSort = adSort;
	}

	public void setAdTypeName(String adTypeName) {
		AdTypeName = adTypeName;
	}

	public void setAdMarketID(String adMarketID) {
		AdMarketID = adMarketID;
	}

	public void setAdHref(String adHref) {
		AdHref = adHref;
	}

	@Override
	public String toString() {
		return "AdList [catalog=" + catalog + ", pageSize=" + pageSize
				+ ", newsCount=" + newsCount + ", adLists=" + adLists
				+ ", AdID=" + AdID + ", AdImg=" + AdImg + ", AdDate=" + AdDate
				+ ", AdSort=" + AdSort + ", AdTypeName=" + AdTypeName
				+ ", AdMarketID=" + AdMarketID + ", AdHref=" + AdHref + "]";
	}
	

	
}
