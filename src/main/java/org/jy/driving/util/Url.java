/*
 * Builds the HTTP addresses the app sends to its backend and the few web pages it opens. Most
 * entries are BASE_URL with a path appended: fixed endpoints are static final strings computed
 * once when the class is initialized, and endpoints that need paging, ids or filters are static
 * methods that join their arguments into a query string on each call. Several constants end in "="
 * or "/" so that the caller appends an id or code. The web-page constants and LOCATION_WEBSOCKET
 * use their own hosts and do not follow BASE_URL.
 */
package org.jy.driving.util;

import org.jy.driving.base.BaseContent;

/**
 * Holds only static members. No builder URL-encodes its arguments, so a value containing "&", "?",
 * "#" or a space must be encoded by the caller first, or it will split or cut the query.
 */
public class Url {

	/**
	 * This address is not built from BASE_URL, so changing the backend base leaves it pointing at
	 * its own host. It is a setting: the "driving.locationSocket" system property when set.
	 */
	public static final String LOCATION_WEBSOCKET = System.getProperty("driving.locationSocket", "http://api.app-backend.example");
	/**驾培学员使用指南*/
	public static final String WEB_PROBLEM = "http://web.portal.example/app/vi/wenti.html";
	/**学车流程*/
	public static final String WEB_STUDY = "http://web.portal.example/app/vi/xueche.html";
	/**报名流程*/
	public static final String WEB_SIGN = "http://web.portal.example/app/vi/baoming.html";
	/**我的驾校经历*/
	public static final String WEB_EXPRIENCE = "http://web.portal.example/app/vi/bt.html";
	
	/**
	 * Copied once from BaseContent.baseUrl. Every path below is appended without a leading slash,
	 * so this value must end with "/" for the joined addresses to be well formed.
	 */
	public static final String BASE_URL = BaseContent.baseUrl;
	/**
	 * Paging is fixed to the first page of four items. ADVS, TRAIN_ADVS and NEWS_ADVS call this
	 * with types 1, 2 and 3, so advs(2) gives BASE_URL + "index/advs?type=2&pageNo=1&pageSize=4".
	 */
	public static String advs(int type){
		return BASE_URL + "index/advs?type="+type+"&pageNo=1&pageSize=4";
	}
	/**
	 * String arguments are inserted verbatim, so a null coachNum shows up as the text "null". For
	 * example, coachNum "C1", timesId "3", page 1 and size 10 end the address with
	 * "&coachNum=C1&timesId=3&pageNo=1&pageSize=10".
	 */
	public static String courseInfo(String scheduleDate,String coachNum,String timesId,int pageNo ,int pageSize ){
		return BASE_URL+"schedule/schedules?scheduleDate="+scheduleDate+"&coachNum="+
					coachNum+"&timesId="+timesId+"&pageNo="+pageNo+"&pageSize="+pageSize;
	}
	/**
	 * Uses the same path as getMySubejct but adds queryDate and takes classStatus as an int.
	 */
	public static String dateCoach(String queryDate,int classStatus,int pageNo,int pageSize){
		return BASE_URL+"subscribe/mysubscribe?queryDate="+queryDate+
				  "&classStatus="+classStatus+"&pageNo="+pageNo+"&pageSize="+pageSize;
	}
	/**
	 * The class id is a path segment, not a query parameter: getClassRecord(7, 1, 20) gives
	 * BASE_URL + "classrecord/7?pageNo=1&pageSize=20".
	 */
	public static String getClassRecord(int classId,int pageNo,int pageSize){
		return BASE_URL+"classrecord/"+classId+"?pageNo="+pageNo+"&pageSize="+pageSize;
	}
	/**
	 * The coach id goes into the path before the paging query.
	 */
	public static String getCoachDetail(String coachId,int pageNo,int pageSize){
		return BASE_URL+"index/coach/"+coachId+"?pageNo="+pageNo+"&pageSize="+pageSize;
	}
	/**
	 * Lists the coaches of one institution, which is named by its id in the path.
	 */
	public static String getCoachList(String institutionId,int pageNo,int pageSize){
		return BASE_URL+"index/institution/coach/"+institutionId+"?pageNo="+pageNo+"&pageSize="+pageSize;
	}
	public static String getEvaluate(int pageNo,int pageSize){
		return BASE_URL+"student/evaluates?pageNo="+pageNo+"&pageSize="+pageSize;
	}
	/**
	 * Coordinates arrive as strings, so the caller decides their format and precision. With cityId
	 * "1", regionId "2", orderBy 0, page 1 and size 10, the query begins
	 * "?cityId=1&regionId=2&orderBy=0&longitude=".
	 */
	public static String getInstitution(String cityId,String regionId,int orderBy,String longitude,String latitude,int pageNo,int pageSize){
		return BASE_URL+"index/institution?cityId="+cityId+"&regionId="+regionId+
				"&orderBy="+orderBy+"&longitude="+longitude+"&latitude="+latitude
				+"&pageNo="+pageNo+"&pageSize="+pageSize;
	}
	/**
	 * Shares the "user/collection" path with postLike. Here type follows the paging parameters
	 * instead of preceding them.
	 */
	public static String getLikeList(int type,int pageNo,int pageSize){
		return BASE_URL+"user/collection?pageNo="+pageNo+"&pageSize="+pageSize+"&type="+type;
	}
	/**
	 * classStatus is a String here and is passed through unchanged, unlike the int taken by
	 * dateCoach and selfSubscribe.
	 */
	public static String getMySubejct(String classStatus,int pageNo,int pageSize){
		return BASE_URL+"subscribe/mysubscribe?classStatus="+classStatus+"&pageNo="+pageNo+"&pageSize="+pageSize;
	}
	public static String getOrder(int pageNo,int pageSize){
		return BASE_URL+"user/orders?pageNo="+pageNo+"&pageSize="+pageSize;
	}
	/**
	 * Paging is fixed to the first page of five. The overload below sends coordinates instead and
	 * no paging.
	 */
	public static String getSchool(String institutionId){
		return BASE_URL+"index/institution/"+institutionId+"?pageNo=1&pageSize=5";
	}
	/**
	 * Same institution path as the one-argument form, but longitude and latitude replace the
	 * paging parameters.
	 */
	public static String getSchool(String institutionId,String longitude,String latitude){
		return BASE_URL+"index/institution/"+institutionId+"?longitude="+longitude+"&latitude="+latitude;
	}
	public static String getSchoolComment(String institutionId,int pageNo,int pageSize ){
		return BASE_URL+"index/institution/evaluates/"+institutionId+"?pageNo="+pageNo+"&pageSize="+pageSize;
	}
	/**
	 * The code is sent under the parameter name "inscode", and the number of tags is fixed at 5.
	 */
	public static String getSchoolTag(String institutionCode){
		return BASE_URL+"index/tag/hotTags?inscode="+institutionCode+"&limit=5";
	}
	/**
	 * versionCode is sent under the parameter name "clientVersion".
	 */
	public static String getUpdateVersion(int type,int clientOs,String versionCode){
		return BASE_URL+"index/updateVersion?type="+type+"&clientOs="+clientOs+"&clientVersion="+versionCode;
	}
	public static String message(int pageNo,int pageSize){
		return BASE_URL+"user/messages?pageNo="+pageNo+"&pageSize="+pageSize;
	}
	public static String newsList(int typeId,int pageNo,int pageSize){
		return BASE_URL+"news/list?typeId="+typeId+"&pageNo="+pageNo+"&pageSize="+pageSize;
	}
	/**
	 * Same path as getLikeList. num, type and option name the item and the action instead of a
	 * page.
	 */
	public static String postLike(String num,int type,int option){
		return BASE_URL+"user/collection?num="+num+"&type="+type+"&option="+option;
	}
	/**
	 * category and id become two path segments: ("x", 5, 1, 10) gives BASE_URL +
	 * "schedules/x/5?pageNo=1&pageSize=10".
	 */
	public static String schduleUrl(String category,int id,int pageNo,int pageSize){
		return BASE_URL+"schedules/"+category+"/"+id+"?pageNo="+pageNo+"&pageSize="+pageSize;
	}
	/**
	 * idCard and subject are both inserted as plain strings into the query.
	 */
	public static String scoreQuery(String idCard,String subject,int pageNo,int pageSize){
		return BASE_URL+"scoreQuery/trainingResult?idCard="+idCard+"&subject="+subject+"&pageNo="+pageNo+"&pageSize="+pageSize;
	}
	public static String selfApplyOrder(int pageNo,int pageSize){
		return BASE_URL+"applyOrder/orders?pageNo="+pageNo+"&pageSize="+pageSize;
	}
	/**
	 * Unlike dateCoach, this targets "subscribe/listDate" and takes no date.
	 */
	public static String selfSubscribe(int classStatus,int pageNo,int pageSize){
		return BASE_URL+"subscribe/listDate?classStatus="+classStatus+"&pageNo="+pageNo+"&pageSize="+pageSize;
	}
	/**
	 * query is free text placed directly after "query=", so it is the argument most likely to need
	 * encoding.
	 */
	public static String subscribeCoachs(String query,int pageNo,int pageSize){
		return BASE_URL+"schedule/coachs?query="+query+"&pageNo="+pageNo+"&pageSize="+pageSize;
	}
	/**登陆*/
	public static final String LOGIN = BASE_URL + "user/login";
	/**验证是否登录*/
	public static final String AUTH= BASE_URL + "user/login/auth";
	/**获取登陆验证码*/
	public static final String CODE = BASE_URL + "user/login/code/";
	/**获取快速报名验证码*/
	public static final String FAST_CODE = BASE_URL + "index/student/apply/code/";
	/**修改个人信息*/
	public static final String UPLOAD_HEAD=BASE_URL+"user/uploadImage";
	/**
	 * Like the constants around it, this is built once from BASE_URL and is not rebuilt later.
	 */
	public static final String SIGN=BASE_URL+"user/sign";
	/**学员预约*/
	public static final String BESPEAK=BASE_URL+"schedules/bespeak?scheduleId=";
	/**用户信息*/
	public static final String USER_INFO=BASE_URL+"user/info";
	/**自由学员取消预约*/
	public static final String SUBSCRIBE_CANCEL=BASE_URL+"subscribe/cancel?id=";
	/**课程评价*/
	public static final String ORDER_DETAIL=BASE_URL+"evaluates/order/";
	/**提交课程评价*/
	public static final String POST_EVALUATE=BASE_URL+"evaluate";
	/**首页title，一站式服务*/
	public static final String ADVS = advs(1);
	/**首页title，参训风采*/
	public static final String TRAIN_ADVS = advs(2);
	/**首页title，新闻资讯*/
	public static final String NEWS_ADVS = advs(3);
	/**类型下课程*/
	public static final String CLASS_INFO = BASE_URL + "subscribe/classTimeInfo";
	/**获取城市列表*/
	public static final String CITY_LIST = BASE_URL +"index/city";
	/**根据ID搜索城市*/
	public static final String CITY_ID = BASE_URL +"index/city/search/";
	/**获取城市选区*/
	public static final String REGION = BASE_URL +"index/city/region/";
	/**提交学校评论*/
	public static final String POST_SCHOOL_EVALUATE =BASE_URL +"institution/evaluate";
	/**提交学车报名*/
	public static final String FAST_APPLY = BASE_URL +"index/student/apply";
	/**获取最后一次报名信息*/
	public static final String APPLY_INFO=BASE_URL +"user/apply/lastApply";
	/**自由学员教练时间选择*/
	public static final String SUBSCRIBE_TIME=BASE_URL +"schedule/times";
	/**会员课程最新预约*/
	public static final String NEW_BESPEAK=BASE_URL +"schedules/bespeak";
	/**阅读消息*/
	public static final String READ_MESSAGE=BASE_URL +"user/messages/read?messageId=";
	/**删除消息*/
	public static final String DELETE_MESSAGE=BASE_URL +"user/messages/delete";
	/** 练车*/
	public static final String SCHEDULE_BUS =BASE_URL +"schedule/scheduleBus";
	/** 练车*/
	public static final String SCHEDULE_CAR =BASE_URL +"schedule/scheduleCar";
	/** 自由学员详情*/
	public static final String SELF_COACH_INFO =BASE_URL +"subscribe/subscribeDetail?id=";
	/** 自由学员预约成功评价*/
	public static final String SELF_SUBSCRIBE_EVALUATE =BASE_URL +"subscribe/evaluate";
	/**查看教练评价*/
	public static final String SELF_COACH_COMMENT=BASE_URL +"subscribe/viewEvaluate?evaluateId=";
	/**意见反馈*/
	public static final String FEEDBACk=BASE_URL +"user/feedback";
	/**学车详情*/
	public static final String TrainingDetail=BASE_URL +"scoreQuery/trainingDetail?studyId=";
	/**驾校车型详情*/
	public static final String CLASS_DETAIL=BASE_URL +"index/classType/";
	/**生成报名订单 (自由学员)*/
	public static final String APPLY_ORDER=BASE_URL +"weixin/pay/applyOrder";
	/**微信登陆子订单报名沙成微信预订单 (自由学员)*/
	public static final String APPLY_CODE=BASE_URL +"weixin/pay/code/";
	/**取消订单*/
	public static final String APPLY_CANCEL=BASE_URL +"applyOrder/orders/cancel?id=";
	/**继续完成订单*/
	public static final String APPLY_CONTINUE=BASE_URL +"applyOrder/orders/continueOrder?id=";
	/**退款*/
	public static final String APPLY_REFUND=BASE_URL +"applyOrder/orders/refund?id=";
	/**新闻类型*/
	public static final String NEWS_TYPES=BASE_URL +"news/types";
	/**新闻body详情*/
	public static final String NEWS_DETAIL=BASE_URL +"news/detail?newsId=";
	/**添加浏览数*/
	public static final String NEWS_ADD_BROWSE=BASE_URL +"news/browse?newsId=";
	/**点赞*/
	public static final String NEWS_LIKE=BASE_URL +"news/like?newsId=";
	/**取消点赞*/
	public static final String NEWS_UNLIKE=BASE_URL +"news/unLike?newsId=";
	/**新闻Banner*/
	public static final String NEWS_BANNER=BASE_URL +"news/carousel?typeId=";

	
	
	
}
