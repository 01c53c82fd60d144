/*
 * Holds the app's endpoint address constants and turns a link into a numeric page type plus either
 * a numeric id or a text key. parseURL adds a scheme if missing (formatURL), builds a java.net.URL
 * to check the host, then tests path fragments in a fixed order and fills the fields through the
 * setters. Numeric ids come from parseObjId, which takes the text after a fragment up to the next
 * slash; text keys come from parseObjKey, which decodes the link and takes the text up to the
 * query mark. A null result means the input was empty, on another host, or threw while parsing.
 */
package com.jaltatro.groups.model;

import com.jaltatro.groups.support.StringUtils;

import java.io.Serializable;
import java.net.URL;
import java.net.URLDecoder;

/**
 * Instances are value holders that parseURL fills in; a fresh one has objId 0, objKey "" and
 * objType 0, which equals URL_OBJ_TYPE_OTHER.
 */
public class URLs implements Serializable 
{
	
	private static final long serialVersionUID = 1L;
	public static final String HTTP = "http://";
	public static final String HTTPS = "https://";
	private static final String URL_SPLITTER = "/";
	private static final String URL_UNDERLINE = "_";
	
	/**
	 * parseURL compares this with contains() against the parsed host, so any host containing this
	 * text, including every subdomain, passes the check.
	 */
	private static final String URL_HOST = "oschina.net";
	private static final String URL_WWW_HOST = "www." + URL_HOST;
	private static final String URL_MY_HOST = "my." + URL_HOST;
	/**
	 * These fragments include the host, so they only match links on that host; parseObjId and
	 * parseObjKey read whatever follows the first occurrence of the fragment.
	 */
	private static final String URL_TYPE_NEWS = URL_WWW_HOST + "/news/";
	private static final String URL_TYPE_SOFTWARE = URL_WWW_HOST + "/p/";
	private static final String URL_TYPE_QUESTION = URL_WWW_HOST + "/question/";
	/**
	 * The blog and tweet fragments are bare path segments with a slash on each side, so they match
	 * anywhere in a link; parseURL tests them before the zone fragment, so a zone link that also
	 * contains /blog/ is classed as a blog.
	 */
	private static final String URL_TYPE_BLOG = URL_SPLITTER + "blog" + URL_SPLITTER;
	/**
	 * Every constant built as _HOST + literal is a compile-time constant and is inlined into the
	 * classes that use it, so changing this base only takes effect once those callers are
	 * recompiled.
	 */
	public static final String _HOST = "http://203.0.113.10";
	
	private static final String URL_TYPE_ZONE = URL_MY_HOST + "/u/";
	private static final String URL_TYPE_TWEET = URL_SPLITTER + "tweet" + URL_SPLITTER;
	/**
	 * This extends the question fragment, so every tag link also contains URL_TYPE_QUESTION;
	 * parseURL must test the tag case first, as it does inside the question branch.
	 */
	private static final String URL_TYPE_QUESTION_TAG = URL_TYPE_QUESTION + "tag/";
	
	// 推荐活动
	public static final String loadLvRecommendAct = _HOST
			+ "/video/service/app/list";
	// 推荐最新
	public static final String loadLvRecentData = _HOST
			+ "/video/service/recent/list";
	// 获取附加订阅视频列表
	public static final String getSubVideosList = _HOST
			+ "/video/service/recent/list";
	// 获取视频列表
	public static final String getVideosList = _HOST
			+ "/video/service/recent/list";
	// 获取视频详情
	public static final String getVideosDetailList = _HOST
			+ "/video/service/video/detail";
	// 广告查询接口
	public static final String ad_Interface = _HOST
			+ "/video/service/adv/list";
	// 更新接口
	public static final String UPDATE_VERSION = _HOST
			+ "/video/service/upgrade/info";
	// 提交意见反馈
	public static final String submitAdviseToServer = _HOST
			+ "/video/service/feedback/save";
	// 用户登录
	public static final String login = _HOST
			+ "/video/service/login?username=";
	// 用户注册
	public static final String rigister = _HOST
			+ "/video/service/reg?username=";
	
	//第三方登录：QQ登录
	public static final String QQlogin = _HOST
			+ "/video/service/login?username=";
	//第三方注册：QQ登录
	public static final String registerUser = _HOST+ "/college/services/reg_f";
	// 上传头像
	public static final String upload_head = _HOST
			+ "/video/service/user/upload_head";
	// 搜索列表
	public static final String loadSearchData = _HOST
			+ "/video/service/video/nac_serch";
		
		/**
		 * Each constant is a full request address. Several share one value: loadLvRecentData,
		 * getSubVideosList, getVideosList and getRecentRecommendList all point to the same list
		 * path, and login and QQlogin are identical and end in "?username=", so the caller appends
		 * the value.
		 */
		public static final String getActivity = _HOST+"/portalthree/page";
		
		public static final String getMerchant = _HOST+"/portalone/page";
		
		public static final String getMerchantLeve1Category = _HOST+"/portalthirteen/name";
		
		public static final String getMerchantLeve2Category = _HOST+"/portalfifteen/pid";
		
		public static final String getGroup = _HOST+"/portaltwo/page";
		
		public static final String getTab1RecommendGoodsList = _HOST+"/portaleight/name";
		
		public static final String getTab1RecommendGroupList = _HOST+"/portalseven/name";
	
		public static final String getTab2ColumnList = _HOST+"/video/service/column/list";
		
		public static final String getTab2CategoryList = _HOST+"/portalfour/l_ind1";
		
		public static final String getTab3CategoryList = _HOST+"/portalnine/catid";
		
		/**
		 * Unlike its neighbours, this base is not built from _HOST; its value is the same as HOST.
		 */
		public static final String imgUrl = "http://www.appsite.example";
		
		public static final String getTuanGou_YouHuiQuan = _HOST+"/productcategoryonelevel/parentid/0";
		
		public static final String getTuanGouCategoryListActList = _HOST+"/groupbuyingtype/name";
		
		public static final String getYouHuiQuanCategoryListActList = _HOST+"/coupontype/name";
		
		public static final String getTab3LikeList = _HOST+"/portalnine/catid/3/name";
		
		public static final String getTuanGouLikeList = _HOST+"/portaltwo/name";
		
		public static final String getYouHuiQuanLikeList = _HOST+"/portalthree/name";
		
		public static final String getCityByProvince = _HOST+"/cascadeconnection/name";
		
		public static final String getCityByCity = _HOST+"/cascadeconnectiontwo/name";
		
		public static final String getYouHuiQuanCategoryList = _HOST+"/couponsearch/searchkey";
		
		public static final String getTab2SearchList = _HOST+"/businesssearch/searchkey";
		
		public static final String getTab3SearchList = _HOST+"/productsearch/searchkey";
		
		public static final String getHotCity = _HOST+"/hotcity";
		
		/**
		 * This address carries a complete query string with its own base, so it does not follow
		 * changes to _HOST.
		 */
		public static final String getFavoriteListDatas = "http://203.0.113.20/sklapp/index.php?controller=product&action=GetFavoriteList";
		//省政区
		public static final String getProvince = _HOST+"/chinaareatypone";
		//团购-底部12个图片，每个id都不一样
		public static final String getTab1_12Datas_1 = _HOST+"/portalten/l_ind1/1/page";;
		/**
		 * Each entry in this series differs from the others only in the number after l_ind1.
		 */
		public static final String getTab1_12Datas_3 = _HOST+"/portalten/l_ind1/3/page";;
		public static final String getTab1_12Datas_9 = _HOST+"/portalten/l_ind1/9/page";;
		public static final String getTab1_12Datas_16 = _HOST+"/portalten/l_ind1/16/page";;
		public static final String getTab1_12Datas_19 = _HOST+"/portalten/l_ind1/19/page";;
		public static final String getTab1_12Datas_28 = _HOST+"/portalten/l_ind1/28/page";;
		public static final String getTab1_12Datas_31 = _HOST+"/portalten/l_ind1/31/page";;
		public static final String getTab1_12Datas_36 = _HOST+"/portalten/l_ind1/36/page";;
		public static final String getTab1_12Datas_40 = _HOST+"/portalten/l_ind1/40/page";;
		public static final String getTab1_12Datas_44 = _HOST+"/portalten/l_ind1/44/page";;
		public static final String getTab1_12Datas_48 = _HOST+"/portalten/l_ind1/48/page";;
		public static final String getTab1_12Datas_50 = _HOST+"/portalten/l_ind1/50/page";;
		/**
		 * This holds the same value as getTuanGouCategoryListActList.
		 */
		public static final String getTuanGou12GridListActList = _HOST+"/groupbuyingtype/name";
		//便民 底12个图片，番页，每个id都不一样
		public static final String getTab2_12Datas_1 = _HOST+"/portalfour/l_ind1/1/page";;
		public static final String getTab2_12Datas_3 = _HOST+"/portalfour/l_ind1/3/page";;
		public static final String getTab2_12Datas_9 = _HOST+"/portalfour/l_ind1/9/page";;
		public static final String getTab2_12Datas_16 = _HOST+"/portalfour/l_ind1/16/page";;
		public static final String getTab2_12Datas_19 = _HOST+"/portalfour/l_ind1/19/page";;
		public static final String getTab2_12Datas_28 = _HOST+"/portalfour/l_ind1/28/page";;
		public static final String getTab2_12Datas_31 = _HOST+"/portalfour/l_ind1/31/page";;
		public static final String getTab2_12Datas_36 = _HOST+"/portalfour/l_ind1/36/page";;
		public static final String getTab2_12Datas_40 = _HOST+"/portalfour/l_ind1/40/page";;
		public static final String getTab2_12Datas_44 = _HOST+"/portalfour/l_ind1/44/page";;
		public static final String getTab2_12Datas_48 = _HOST+"/portalfour/l_ind1/48/page";;
		public static final String getTab2_12Datas_50 = _HOST+"/portalfour/l_ind1/50/page";;
		//商城 12个图片，分页
		public static final String getTab3_12Datas_1 = _HOST+"/portalnine/catid/1/page";;
		public static final String getTab3_12Datas_3 = _HOST+"/portalnine/catid/3/page";;
		public static final String getTab3_12Datas_9 = _HOST+"/portalnine/catid/9/page";;
		public static final String getTab3_12Datas_16 = _HOST+"/portalnine/catid/16/page";;
		public static final String getTab3_12Datas_19 = _HOST+"/portalnine/catid/19/page";;
		public static final String getTab3_12Datas_28 = _HOST+"/portalnine/catid/28/page";;
		public static final String getTab3_12Datas_31 = _HOST+"/portalnine/catid/31/page";;
		public static final String getTab3_12Datas_36 = _HOST+"/portalnine/catid/36/page";;
		public static final String getTab3_12Datas_40 = _HOST+"/portalnine/catid/40/page";;
		public static final String getTab3_12Datas_44 = _HOST+"/portalnine/catid/44/page";;
		public static final String getTab3_12Datas_48 = _HOST+"/portalnine/catid/48/page";;
		public static final String getTab3_12Datas_50 = _HOST+"/portalnine/catid/50/page";;
		
		//团购：搜索列表
		public static final String getTuanGouSearchList = _HOST+"/grouponsearch/searchkey";
		
		//商城 
		public static final String getShoppingLeve1Category = _HOST+"/productcategory/name";
		public static final String getShoppingLeve2Category = _HOST+"/productcategorytwo/parentid";
		public static final String getShoppingLeve3Category = _HOST+"/productcategorythree/parentid";
		
		//广告接口
		public static final String goods_ad_AdID = _HOST+"/ad/id";
		
		/**
		 * These cart addresses write out the same base as _HOST instead of referencing it, so they
		 * must be edited separately if the base changes. Adding, reading and deleting share a
		 * single address; the request the caller sends is what tells them apart.
		 */
		public static final  String AddToShoppingCart = "http://203.0.113.10/shoppingcart";
		public static final  String IsExistInShoppingCart = "http://203.0.113.10/shoppingcart/isexit";
		public static final  String GetShoppingCart = "http://203.0.113.10/shoppingcart";
		public static final  String DeleteFromShoppingCart = "http://203.0.113.10/shoppingcart";
		public static final  String getRecentRecommendList = "http://203.0.113.10/video/service/recent/list";
	
	/**
	 * The following API addresses use the HTTP prefix and a separate base from _HOST.
	 */
	public static final String ACTIVE_LIST = HTTP+"www.appsite.example/action/api/active_list";
	public static final String BLOG_LIST = HTTP+"www.appsite.example/action/api/blog_list";
	public static final String BLOG_DETAIL = HTTP+"www.appsite.example/action/api/blog_detail";	
	public static final String BLOGCOMMENT_LIST = HTTP+"www.appsite.example/action/api/blogcomment_list";
	public static final String BLOGCOMMENT_PUB = HTTP+"www.appsite.example/action/api/blogcomment_pub";
	public static final String BLOGCOMMENT_DELETE = HTTP+"www.appsite.example/action/api/blogcomment_delete";
	public static final String COMMENT_LIST = HTTP+"www.appsite.example/action/api/comment_list";
	public static final String COMMENT_PUB = HTTP+"www.appsite.example/action/api/comment_pub";
	public static final String COMMENT_REPLY = HTTP+"www.appsite.example/action/api/comment_reply";
	public static final String COMMENT_DELETE = HTTP+"www.appsite.example/action/api/comment_delete";
	public static final String TWEET_PUB = HTTP+"www.appsite.example/action/api/tweet_pub";
	public static final String TWEET_DETAIL = HTTP+"www.appsite.example/action/api/tweet_detail";
	public static final String TWEET_LIST = HTTP+"www.appsite.example/action/api/tweet_list";
	public static final String TWEET_DELETE = HTTP+"www.appsite.example/action/api/tweet_delete";
	public static final String MESSAGE_PUB = HTTP+"www.appsite.example/action/api/message_pub";
	public static final String MESSAGE_LIST = HTTP+"www.appsite.example/action/api/message_list";
	public static final String MESSAGE_DELETE = HTTP+"www.appsite.example/action/api/message_delete";
	public static final String FRIENDS_LIST = HTTP+"www.appsite.example/action/api/friends_list";
	public static final String FAVORITE_LIST = HTTP+"www.appsite.example/action/api/favorite_list";
	public static final String SOFTWARE_LIST = HTTP+"www.appsite.example/action/api/software_list";
	public static final String SOFTWARECATALOG_LIST = HTTP+"www.appsite.example/action/api/softwarecatalog_list";
	public static final String SOFTWARE_DETAIL = HTTP+"www.appsite.example/action/api/software_detail";
	public static final String SOFTWARETAG_LIST = HTTP+"www.appsite.example/action/api/softwaretag_list";
	public static final String USERBLOG_LIST = HTTP+"www.appsite.example/action/api/userblog_list";
	public static final String USERBLOG_DELETE = HTTP+"www.appsite.example/action/api/userblog_delete";
	public static final String FAVORITE_DELETE = HTTP+"www.appsite.example/action/api/favorite_delete";
	public static final String FAVORITE_ADD = HTTP+"www.appsite.example/action/api/favorite_add";
	public static final String NEWS_LIST = HTTP+"www.appsite.example/action/api/news_list";
	public static final String NEWS_DETAIL = HTTP+"www.appsite.example/action/api/news_detail";
	public static final String SEARCH_LIST = HTTP+"www.appsite.example/action/api/search_list";
	/**
	 * The plain-HTTP login check points to the _HOST server with a different path, while its HTTPS
	 * counterpart on the next line uses the API base.
	 */
	public static final String LOGIN_VALIDATE_HTTP = "http://203.0.113.10/access_token";
	public static final String LOGIN_VALIDATE_HTTPS = HTTPS+"www.appsite.example/action/api/login_validate";
	public static final String USER_INFORMATION = HTTP+"www.appsite.example/action/api/user_information";
	
	public static final String POST_LIST = HTTP+"www.appsite.example/action/api/post_list";
	public static final String POST_DETAIL = HTTP+"www.appsite.example/action/api/post_detail";
	public static final String POST_PUB = HTTP+"www.appsite.example/action/api/post_pub";
	
	public static final String USER_NOTICE = HTTP+"www.appsite.example/action/api/user_notice";
	public static final String NOTICE_CLEAR = HTTP+"www.appsite.example/action/api/notice_clear";
	
	public static final String MY_INFORMATION = HTTP+"www.appsite.example/action/api/my_information";
	public static final String USER_UPDATERELATION = HTTP+"www.appsite.example/action/api/user_updaterelation";
	public static final String PORTRAIT_UPDATE = HTTP+"www.appsite.example/action/api/portrait_update";

	public static final String imgUrl_supermarket = "http://203.0.113.30/jikevip/attachments";
	public static final String goods_phone = _HOST+"/goods/phone";
	public static final String goods_by_category = _HOST+"/goods/category";
	//商品详情
	public static final String goods_by_goodsId = _HOST+"/goods";
	//依据订单ID来获取数据
	public static final String orders_by_Orders_ID = _HOST+"/orders";
	//UserNum：更换绑定手机号
	public static final String user_number_UserNum = _HOST+"/user/number";
	public static final String get_user_by_mobile = _HOST+"/user/mobile";
	//StatusID查询订单状态
	public static final String orders_by_Orders_UserID_by_Orders_Status = _HOST+"/orders";
	//超市动态
	public static final String superMarketActivity = _HOST+"/activity/1/1/1";
	public static final String goods_category_market_MarketID = _HOST+"/goods_category/market";
	//依据商品名称或关键字获取商品信息
	public static final String goods_by_name = _HOST+"/goods/name";
	
	public static final String HOST = "http://www.appsite.example";
	
	//请求地址
    private static final String URL_API_HOST = HTTP+"www.appsite.example/";
	
    //分类类型
	public static final int URL_OBJ_TYPE_NEWS = 0x01;//新闻资讯
	public static final int URL_OBJ_TYPE_SOFTWARE = 0x02;//开源软件
	public static final int URL_OBJ_TYPE_QUESTION = 0x03;//问答
	public static final int URL_OBJ_TYPE_ZONE = 0x04;//用户个人空间页面
	public static final int URL_OBJ_TYPE_BLOG = 0x05;//用户博客页面
	public static final int URL_OBJ_TYPE_TWEET = 0x06;//动弹页面
	public static final int URL_OBJ_TYPE_QUESTION_TAG = 0x07;//问答标签
	public static final int URL_OBJ_TYPE_OTHER = 0x00;//其他的页面（站内）
	
	private int objId;
	private String objKey = "";
	private int objType;
	
	private final static String formatURL(String url)
	{
		if(!url.startsWith(HTTP) && !url.startsWith(HTTPS))
		{
			url = HTTP + url;
		}
		return url;
	}
	
	/**
	 * Precondition: flag must occur in url; parseURL only calls this after a contains() check.
	 * Example: for ".../news/42/comments" with the news fragment, the tail is "42/comments" and
	 * the result is "42". With no slash after the id, the whole tail is returned.
	 */
	private final static String parseObjId(String url, String flag)
	{
		int idx = url.indexOf(flag) + flag.length();
		String tempstr = url.substring(idx);
		if(tempstr.contains(URL_SPLITTER))
		{
			String sp[] = tempstr.split(URL_SPLITTER);
			return sp[0];
		}
		return tempstr;
	}
	
	/**
	 * The link is percent-decoded before the flag is located, so escapes such as %20 become spaces
	 * in the key. Example: ".../p/some%20name?from=x" gives "some name". Only the query is cut
	 * off; a '#' fragment stays in the key.
	 */
	private final static String parseObjKey(String url, String flag)
	{
		url = URLDecoder.decode(url);
		int idx = url.indexOf(flag) + flag.length();
		String tempstr = url.substring(idx);
		if(tempstr.contains("?"))
		{
			// split() takes a regex, so the '?' must be escaped
			String sp[] = tempstr.split("\\?");
			return sp[0];
		}
		return tempstr;
	}
	
	/***
	 * 过滤URL，只保留OSChina的URL路径
	 * @param url
	 * @return
	 */
	public final static URLs parseURL(String url)
	{
		// Stays null when the input is empty, so empty input and foreign links both give null.
		URLs urls = null;
		
		if(!StringUtils.isEmpty(url))
		{
			url = formatURL(url);
			
			try
			{
				// A malformed link makes this throw MalformedURLException, which the catch below
				// turns into a null result.
				URL _url = new URL(url);
				//确定是OSCHINA站点链接
				if(_url.getHost().contains(URL_HOST))
				{
					urls = new URLs();
					
				}else{
					return null;
				}
				
				// From here on the tests run on the whole formatted link text, not just the host,
				// and the www branch is tried before the my branch.
				if(url.contains(URL_WWW_HOST))//开源资讯，开源软件，问答
				{
					if(url.contains(URL_TYPE_NEWS))
					{
						urls.setObjId(StringUtils.toInt(parseObjId(url, URL_TYPE_NEWS)));
						urls.setObjType(URL_OBJ_TYPE_NEWS);
					}
					else if(url.contains(URL_TYPE_SOFTWARE))
					{
						urls.setObjKey(parseObjKey(url, URL_TYPE_SOFTWARE));
						urls.setObjType(URL_OBJ_TYPE_SOFTWARE);
					}
					else if(url.contains(URL_TYPE_QUESTION))
					{
						if(url.contains(URL_TYPE_QUESTION_TAG))
						{
							urls.setObjKey(parseObjKey(url, URL_TYPE_QUESTION_TAG));
							urls.setObjType(URL_OBJ_TYPE_QUESTION_TAG);
						}else{
							// A question link is expected to hold its id after an underscore.
							// Example: ".../question/12_345/x" gives "12_345", split on "_" gives
							// ["12", "345"], and the id is 345. With no underscore, index 1 throws
							// ArrayIndexOutOfBoundsException, which is caught and makes the whole
							// result null.
							urls.setObjId(StringUtils.toInt(parseObjId(url, URL_TYPE_QUESTION).split(URL_UNDERLINE)[1]));
							urls.setObjType(URL_OBJ_TYPE_QUESTION);
						}
					}
					else{
						// Pages on the www host that match no known fragment keep the whole
						// formatted link as their key.
						urls.setObjKey(url);
						urls.setObjType(URL_OBJ_TYPE_OTHER);
					}
				}
				else if(url.contains(URL_MY_HOST))//用户资料博客动弹
				{
					if(url.contains(URL_TYPE_BLOG))
					{
						urls.setObjId(StringUtils.toInt(parseObjId(url, URL_TYPE_BLOG)));
						urls.setObjType(URL_OBJ_TYPE_BLOG);
					}
					else if(url.contains(URL_TYPE_TWEET))
					{
						urls.setObjId(StringUtils.toInt(parseObjId(url, URL_TYPE_TWEET)));
						urls.setObjType(URL_OBJ_TYPE_TWEET);
					}
					else if(url.contains(URL_TYPE_ZONE))
					{
						urls.setObjId(StringUtils.toInt(parseObjId(url, URL_TYPE_ZONE)));
						urls.setObjType(URL_OBJ_TYPE_ZONE);
					}
					else
					{
						// Takes the text after "my-host/". Example: ".../alice" gives "alice",
						// which becomes a zone key; ".../alice/x" still contains a slash, so the
						// page is classed as OTHER with the full link as its key.
						String name = url.substring(url.indexOf(URL_MY_HOST + URL_SPLITTER) + URL_MY_HOST.length() + 1);
						if(!name.contains(URL_SPLITTER))
						{
							urls.setObjKey(name);
							urls.setObjType(URL_OBJ_TYPE_ZONE);
						}else{
							urls.setObjKey(url);
							urls.setObjType(URL_OBJ_TYPE_OTHER);
						}
					}
				}
				else{//其他页面
					// This branch handles hosts that contain the base host but neither the www nor
					// the my prefix.
					urls.setObjKey(url);
					urls.setObjType(URL_OBJ_TYPE_OTHER);
				}
				
			}catch(Exception e){
				// Every exception, including the index error from question parsing, is printed and
				// reported to the caller only as null.
				e.printStackTrace();
				urls = null;
			}
		}
		
		return urls;
	}

	public int getObjId() {
		return objId;
	}

	public String getObjKey() {
		return objKey;
	}

	/**
	 * A zone result can carry either a numeric id (from the /u/ fragment) or a text key (from a
	 * bare user name), so callers must check both fields. News, question, blog and tweet results
	 * fill only objId; software, question-tag and OTHER results fill only objKey.
	 */
	public int getObjType() {
		return objType;
	}

	public void setObjId(int objId) {
		this.objId = objId;
	}

	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}

	public void setObjType(int objType) {
		this.objType = objType;
	}

	
	
}
