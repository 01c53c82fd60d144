/*
 * Holds one product's catalogue and display data as a mutable bean: identifiers, name, prices,
 * image URL, HOT and New tag strings, brand, SKU, description, quantity and supplier details. Most
 * fields start with non-null defaults, while the three supplier fields start null. ProductSort
 * reads the brand name and supplier name from these objects to group lists of them.
 */
package com.jaltatro.groups.model;

public class ProductInf extends Entity {

	private static final long serialVersionUID = 1L;
	// 高度
	private int height = 200;
	// 商品的ID
	private String productID = "";
	// 编号
	private String productNo = "";
	// 商品名称
	private String productName = "";
	// 市场价
	private String marketPrice = "0";
	// 我们的价格
	private String ourPrice = "0";
	// 主图片URL
	private String mainImageURL = "";
	// HOT标签
	private String tagHot = "";
	// New TAG标签
	private String tagNew = "";
	// 品牌的ID
	private String brandID = "";
	// 品牌的名称
	private String brandName = "";
	
	private String skuID = "";   //规格
	
	// 产品描述
	private String proDes = "";

	// 数量
	private int count;

	// 供应商ID
	private String supplierID;
	// 供应商名称
	private String supplierName;
	// 供应商URL
	private String supplierUrl;
	

	/**
	 * Leaves every field at its declared default: height 200, empty strings for the text fields,
	 * "0" for both prices, count 0, and null for supplierID, supplierName and supplierUrl.
	 */
	public ProductInf() {

	}

	/**
	 * Assigns each argument as given with no checks, so a null passed here replaces the non-null
	 * default and reaches the getters and ProductSort's grouping keys unchanged.
	 */
	public ProductInf(int height, String productID, String productNo,
			String productName, String marketPrice, String ourPrice,
			String mainImageURL, String tagHot, String tagNew, String brandID,
			String brandName, String skuID, String proDes, int count,
			String supplierID, String supplierName, String supplierUrl) {
		super();
		this.height = height;
		this.productID = productID;
		this.productNo = productNo;
		this.productName = productName;
		this.marketPrice = marketPrice;
		this.ourPrice = ourPrice;
		this.mainImageURL = mainImageURL;
		this.tagHot = tagHot;
		this.tagNew = tagNew;
		this.brandID = brandID;
		this.brandName = brandName;
		this.skuID = skuID;
		this.proDes = proDes;
		this.count = count;
		this.supplierID = supplierID;
		this.supplierName = supplierName;
		this.supplierUrl = supplierUrl;
	}

	public String getBrandID() {
		return brandID;
	}

	/**
	 * ProductSort.SortProduct uses this value as its grouping key, so products whose brand names
	 * are equal by String.equals land in one list.
	 */
	public String getBrandName() {
		return brandName;
	}

	/**
	 * Defaults to 0 when the no-argument constructor is used.
	 */
	public int getCount() {
		return count;
	}

	public int getHeight() {
		return height;
	}

	public String getMainImageURL() {
		return mainImageURL;
	}

	/**
	 * Prices are kept as text, defaulting to "0"; nothing here parses them, so callers must
	 * convert them before doing arithmetic.
	 */
	public String getMarketPrice() {
		return marketPrice;
	}

	public String getOurPrice() {
		return ourPrice;
	}

	public String getProDes() {
		return proDes;
	}

	public String getProductID() {
		return productID;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductNo() {
		return productNo;
	}

	public String getSkuID() {
		return skuID;
	}

	public String getSupplierID() {
		return supplierID;
	}

	/**
	 * ProductSort.SortProductHead groups by this value; it is null unless set, since supplierName
	 * has no initializer.
	 */
	public String getSupplierName() {
		return supplierName;
	}

	public String getSupplierUrl() {
		return supplierUrl;
	}

	public String getTagHot() {
		return tagHot;
	}

	public String getTagNew() {
		return tagNew;
	}

	/**
	 * Always returns 200 and ignores height, so after setHeight(300) getHeight gives 300 while
	 * getWidth still gives 200; there is no width field or setter.
	 */
	public int getWidth() {
		return 200;
	}

	
	public void setBrandID(String brandID) {
		this.brandID = brandID;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setMainImageURL(String mainImageURL) {
		this.mainImageURL = mainImageURL;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public void setOurPrice(String ourPrice) {
		this.ourPrice = ourPrice;
	}

	public void setProDes(String proDes) {
		this.proDes = proDes;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public void setSkuID(String skuID) {
		this.skuID = skuID;
	}

	public void setSupplierID(String supplierID) {
		this.supplierID = supplierID;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public void setSupplierUrl(String supplierUrl) {
		this.supplierUrl = supplierUrl;
	}

	public void setTagHot(String tagHot) {
		this.tagHot = tagHot;
	}

	public void setTagNew(String tagNew) {
		this.tagNew = tagNew;
	}

	@Override
	public String toString() {
		// Lists every field by name; null fields print as "null" because string concatenation
		// converts them.
		return "ProductInf [height=" + height + ", productID=" + productID
				+ ", productNo=" + productNo + ", productName=" + productName
				+ ", marketPrice=" + marketPrice + ", ourPrice=" + ourPrice
				+ ", mainImageURL=" + mainImageURL + ", tagHot=" + tagHot
				+ ", tagNew=" + tagNew + ", brandID=" + brandID
				+ ", brandName=" + brandName + ", skuID=" + skuID
				+ ", proDes=" + proDes + ", count=" + count + ", supplierID="
				+ supplierID + ", supplierName=" + supplierName
				+ ", supplierUrl=" + supplierUrl + "]";
	}

	
	
}
