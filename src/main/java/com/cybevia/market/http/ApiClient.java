/*
 * Builds and sends the shopping client's server requests through one endpoint. Each request method
 * joins its arguments into a key=value string that ends with a name= operation tag. It passes that
 * string to DES3.encode and posts the result as the single form field data to url through
 * OkHttpClientManager's asynchronous post, so the reply reaches the caller only through the
 * ResultCallback. Search terms, passwords, personal and company names, address lines, comment text
 * and nicknames go through encode first; every other value is appended as Java string
 * concatenation renders it. The class is a lazily created singleton, and url is read once, when
 * that instance is built.
 */
package com.cybevia.market.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cybevia.market.bean.AddressBean;
import com.cybevia.market.bean.CategoryDataBean;
import com.cybevia.market.bean.CollectionBean;
import com.cybevia.market.bean.CommentBean;
import com.cybevia.market.bean.DeliveryBean;
import com.cybevia.market.bean.GoodsAttributeBean;
import com.cybevia.market.bean.GoodsDetailBean;
import com.cybevia.market.bean.GoodsListDataBean;
import com.cybevia.market.bean.HomeDataBean;
import com.cybevia.market.bean.InformationBean;
import com.cybevia.market.bean.MessageBean;
import com.cybevia.market.bean.OrderDataListBean;
import com.cybevia.market.bean.OrderDetailBean;
import com.cybevia.market.bean.UserBean;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.DES3;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.utils.OkHttpClientManager.Param;
import com.cybevia.market.utils.OkHttpClientManager.ResultCallback;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiClient {
	
	/**
	 * The method is static synchronized, so the lock is on ApiClient.class and is taken on every
	 * call, not only the first; two threads arriving together cannot both see mInstance as null
	 * and build two clients.
	 */
	public static synchronized ApiClient getInstance() {
		if (mInstance == null) {
			mInstance = new ApiClient();
		}
		return mInstance;
	}

	/**
	 * Stays null until the first getInstance call; the private constructor below keeps other
	 * classes from creating more instances.
	 */
	private static ApiClient mInstance;
	private ApiClient(){}

	/**
	 * Form-encodes a value the user typed, so that '&', '=' and '+' in it stay part of it. A null
	 * value stays null.
	 */
	private static String encode(String value) {
		try {
			// Form encoding turns "a&b=c+d" into "a%26b%3Dc%2Bd", turns a space into '+', and
			// writes characters outside ASCII as UTF-8 bytes in %XX form. A null result is later
			// rendered by string concatenation as the four letters null.
			return value == null ? null : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is one of the charsets every Java platform must support, so in practice this
			// fallback to the raw value is not reached.
			return value;
		}
	}

	/**
	 * This is an instance field, so System.getProperty runs once, when the singleton is
	 * constructed; setting market.api.url after the first getInstance call does not change where
	 * requests go. The built-in default applies when the property is unset. Every request method
	 * posts to this one address, and the name= tag inside the payload selects the operation.
	 */
	String url = System.getProperty("market.api.url", "http://203.0.113.10/shopping/php/index.php/api");

	/**
	 * The server's web pages sit beside the API; direction 1 is the membership instructions.
	 */
	public String getPageUrl(int direction) {
		// The int is appended in decimal with no range check, so with direction 2 the result is
		// url followed by "/page?direction=2", and 0 or negative values pass through unchanged.
		return url + "/page?direction=" + direction;
	}
	
	/**
	 * Needs no token, only the serial number, and its tag sits under scancode.sys rather than
	 * shopping.sys; the callback is typed for a String payload.
	 */
	public void addTourist(String serialNo, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
 			// The whole plain query is assembled before DES3.encode sees it, so the key=value
 			// pairs reach the server only inside the data field; the same build, encode, post
 			// sequence repeats in each request method below.
 			data = DES3.encode("serial_no=" + serialNo + "&name=scancode.sys.add.tourist");
		} catch (Exception e) {
		}
		// postAsyn returns without waiting for the server, so this method has no result of its
		// own; the outcome reaches the caller only through callback.
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends only the token; the callback is typed for a HomeDataBean.
	 */
	public void getHomeData(String token, ResultCallback<DataJsonResult<HomeDataBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token +  "&name=shopping.sys.homepage.info");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * The page number is appended in decimal, for example page 3 gives "&page=3"; the reply is
	 * left as a raw JSONObject, so the caller picks out the fields it needs.
	 */
	public void getHomeHot(String token, int page, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&page=" + page + "&name=shopping.sys.hot.goods");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	/**
	 * Sends a fixed query with an empty token, pre_goods_id 2, type 1 and page 1 to the same
	 * shopping.sys.goods.comment operation that getComment uses, and hands the reply to a
	 * ResultCallback<String> instead of a typed DataJsonResult.
	 */
	public void test(ResultCallback<String> callback){
		String data = "";
		try {
			data = DES3.encode("token=&pre_goods_id=2&type=1&page=1&name=shopping.sys.goods.comment");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Together with getGoodsDetailBot, this takes the same token and pre_goods_id; neither call
	 * depends on the other's reply, so the two can be issued in either order. This one expects a
	 * GoodsDetailBean from the goods.info operation.
	 */
	public void getGoodsDetailTop(String token, int pre_goods_id, ResultCallback<DataJsonResult<GoodsDetailBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&pre_goods_id=" + pre_goods_id + "&name=shopping.sys.goods.info");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Same inputs as getGoodsDetailTop but the goods.detail.pic tag, with the reply kept as a raw
	 * JSONObject.
	 */
	public void getGoodsDetailBot(String token, int pre_goods_id, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&pre_goods_id=" + pre_goods_id + "&name=shopping.sys.goods.detail.pic");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends only the token; the callback is typed for a CategoryDataBean.
	 */
	public void getCategoryData(String token, ResultCallback<DataJsonResult<CategoryDataBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&name=shopping.sys.category.info");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * The three ints are appended in the order class_append_id, page, type; for example (5, 1, 0)
	 * yields "&class_append_id=5&page=1&type=0" before the name tag.
	 */
	public void getGoodsListData(String token, int class_append_id, int page, int type, ResultCallback<DataJsonResult<GoodsListDataBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&class_append_id=" + class_append_id + "&page=" + page + "&type=" + type + "&name=shopping.sys.catagory.goods");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Only search is form-encoded, so "tea & cake" travels as "tea+%26+cake" and its '&' cannot
	 * start a new pair. A null search becomes the text null. The result type matches
	 * getGoodsListData.
	 */
	public void searchGoods(String token, String search, int page, int type, ResultCallback<DataJsonResult<GoodsListDataBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&search=" + encode(search) + "&page=" + page + "&type=" + type + "&name=shopping.sys.search.goods");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * First half of the mobile-change exchange; confirmMobileChange sends the same token and
	 * mobile together with the received code.
	 */
	public void sendChangePhoneSms(String token, String mobile, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&mobile=" + mobile + "&name=shopping.sys.change.mobile.sms.send");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Carries token, mobile and code together; mobile and code are appended unchanged.
	 */
	public void confirmMobileChange(String token, String mobile, String code, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&mobile=" + mobile + "&code=" + code + "&name=shopping.sys.change.mobile.sms.confirm");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends only the mobile number; verifyRegisterCode later sends the same mobile with the code.
	 */
	public void sendRegisterSms(String mobile, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("mobile=" + mobile + "&name=shopping.sys.register.sms.send");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Pairs with sendRegisterSms; the code is appended as given, next to the mobile.
	 */
	public void verifyRegisterCode(String mobile, String code, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("mobile=" + mobile + "&code=" + code + "&name=shopping.sys.register.sms.confirm");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Same shape as sendRegisterSms, only with the forget.sms.send tag.
	 */
	public void sendForgetSms(String mobile, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("mobile=" + mobile + "&name=shopping.sys.forget.sms.send");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Pairs with sendForgetSms by sending the same mobile plus the code under the
	 * forget.sms.confirm tag.
	 */
	public void verifyForgetCode(String mobile, String code, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("mobile=" + mobile + "&code=" + code + "&name=shopping.sys.forget.sms.confirm");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * The password is form-encoded and the mobile is not, so a password "p=1" enters the payload
	 * as "p%3D1". The callback is typed for a UserBean.
	 */
	public void login(String mobile, String password, ResultCallback<DataJsonResult<UserBean>> callback){
		String data = "";
		try {
			data = DES3.encode("mobile=" + mobile + "&password=" + encode(password) + "&name=shopping.sys.login");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends only a previously obtained token instead of mobile and password; the reply type
	 * matches login.
	 */
	public void loginWithToken(String token, ResultCallback<DataJsonResult<UserBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&name=shopping.sys.login.by.token");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * password and r_password are each form-encoded on their own, type is appended as a decimal
	 * int, and input_code is appended as given.
	 */
	public void register(String mobile, String password, String r_password, int type, String input_code, ResultCallback<DataJsonResult<UserBean>> callback){
		String data = "";
		try {
			data = DES3.encode("mobile=" + mobile + "&password=" + encode(password) + "&r_password=" + encode(r_password) + "&type=" + type + "&input_code=" + input_code + "&name=shopping.sys.register");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Carries token, mobile and the form-encoded new password, and expects a UserBean.
	 * resetPasswordAfterLogin below sends no mobile and expects a String.
	 */
	public void resetPassword(String token, String mobile, String password, ResultCallback<DataJsonResult<UserBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&mobile=" + mobile + "&password=" + encode(password) + "&name=shopping.sys.forget.pwd");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Only the token identifies the user here; the new password is form-encoded the same way as in
	 * login.
	 */
	public void resetPasswordAfterLogin(String token, String password, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&password=" + encode(password) + "&name=shopping.sys.reset.pwd");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * goods_id is taken as a String and appended unchanged, unlike the int ids used by the
	 * goods-detail calls.
	 */
	public void getOrderData(String token, String goods_id, ResultCallback<DataJsonResult<OrderDataListBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&goods_id=" + goods_id + "&name=shopping.sys.settle.account");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Same inputs as getComment minus type and page; the reply is a raw JSONObject.
	 */
	public void getCommentNum(String token, int pre_goods_id, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&pre_goods_id=" + pre_goods_id + "&name=shopping.sys.comment.num");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * The ints keep this order: pre_goods_id=7, type=2, page=3 gives
	 * "&pre_goods_id=7&type=2&page=3" before the name tag.
	 */
	public void getComment(String token, int pre_goods_id, int type, int page, ResultCallback<DataJsonResult<CommentBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&pre_goods_id=" + pre_goods_id + "&type=" + type + "&page=" + page + "&name=shopping.sys.goods.comment");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Expects a GoodsAttributeBean; the attribute string passed to getAttributeInfo is sent
	 * separately by the caller.
	 */
	public void getAttribute(String token, int pre_goods_id, ResultCallback<DataJsonResult<GoodsAttributeBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&pre_goods_id=" + pre_goods_id + "&name=shopping.sys.goods.attribute");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * The attribute String is appended unchanged after pre_goods_id under the goods.detail tag.
	 */
	public void getAttributeInfo(String token, int pre_goods_id, String attribute, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&pre_goods_id=" + pre_goods_id + "&attribute=" + attribute + "&name=shopping.sys.goods.detail");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends only the token and leaves the reply as a raw JSONObject.
	 */
	public void getCartNum(String token, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&name=shopping.sys.shop.cart.count");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * sum_price is rendered by Double.toString, so 99.5 becomes "99.5", 100 becomes "100.0" and
	 * 10000000 becomes "1.0E7".
	 */
	public void getRealPrice(String token, double sum_price, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&sum_price=" + sum_price + "&name=shopping.sys.use.scores");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * goods_id and goods_num are ints appended in decimal; for example 12 and 2 yield
	 * "&goods_id=12&goods_num=2".
	 */
	public void addToCart(String token, int goods_id, int goods_num, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&goods_id=" + goods_id + "&goods_num=" + goods_num + "&name=shopping.sys.add.goods");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends only the token and leaves the reply as a raw JSONObject.
	 */
	public void getCartInfo(String token, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&name=shopping.sys.shop.cart");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * goods_id is a String here, while is_selected is an int appended in decimal.
	 */
	public void deleteCartItem(String token, String goods_id, int is_selected, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&goods_id=" + goods_id + "&is_selected=" + is_selected + "&name=shopping.sys.del.goods");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Differs from deleteCartItem in taking goods_id as an int and adding goods_num before
	 * is_selected.
	 */
	public void modifyCartItem(String token, int goods_id, int goods_num, int is_selected, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&goods_id=" + goods_id + "&goods_num=" + goods_num + "&is_selected=" + is_selected + "&name=shopping.sys.shopcart.num.change");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * The int order_id is the only key besides the token.
	 */
	public void getOrderDetail(String token, int order_id, ResultCallback<DataJsonResult<OrderDetailBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&order_id=" + order_id + "&name=shopping.sys.order.detail");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * The reply is typed as a JSONArray rather than a bean; type and page are appended in that
	 * order.
	 */
	public void getMyOrder(String token, int type, int page, ResultCallback<DataJsonResult<JSONArray>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&type=" + type + "&page=" + page + "&name=shopping.sys.order.info");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends only the token; the callback is typed for an AddressBean.
	 */
	public void getAddressList(String token, ResultCallback<DataJsonResult<AddressBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&name=shopping.sys.address.list");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * cancelOrder, confirmOrder and deleteOrder send identical token and order_id pairs and differ
	 * only in the name tag.
	 */
	public void cancelOrder(String token, int order_id, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&order_id=" + order_id + "&name=shopping.sys.cancel.order");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Only receive_name and receive_address are form-encoded; mobile, province, city and area are
	 * appended as given. address_id selects the entry that the update tag applies to.
	 */
	public void editAddress(String token, int address_id, String receive_name, String receive_mobile, String receive_province, String receive_city, String receive_area, String receive_address, int selected,ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&address_id=" + address_id + "&receive_name=" + encode(receive_name) + "&receive_mobile=" + receive_mobile + "&receive_province=" + receive_province + "&receive_city=" + receive_city + "&receive_area=" + receive_area + "&receive_address=" + encode(receive_address) + "&selected=" + selected + "&name=shopping.sys.address.update");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Same fields as cancelOrder, with the confirm.order tag.
	 */
	public void confirmOrder(String token, int order_id, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&order_id=" + order_id + "&name=shopping.sys.confirm.order");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends the same fields as editAddress without address_id, and the reply is a raw JSONObject
	 * instead of a String.
	 */
	public void addAddress(String token,  String receive_name, String receive_mobile, String receive_province, String receive_city, String receive_area, String receive_address, int selected, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&receive_name=" + encode(receive_name) + "&receive_mobile=" + receive_mobile + "&receive_province=" + receive_province + "&receive_city=" + receive_city + "&receive_area=" + receive_area + "&receive_address=" + encode(receive_address) + "&selected=" + selected + "&name=shopping.sys.address.add");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Same fields as cancelOrder, with the del.order tag.
	 */
	public void deleteOrder(String token, int order_id, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&order_id=" + order_id + "&name=shopping.sys.del.order");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends the token and the int address_id under the address.del tag.
	 */
	public void deleteAddress(String token, int address_id, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&address_id=" + address_id + "&name=shopping.sys.address.del");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * content is form-encoded; comment_picture is appended unchanged and star_num is appended as a
	 * decimal int.
	 */
	public void publishComment(String token, int order_id, int goods_id, String content, String comment_picture, int star_num, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&order_id=" + order_id + "&goods_id=" + goods_id + "&content=" + encode(content) + "&comment_picture=" + comment_picture + "&star_num=" +star_num + "&name=shopping.sys.comment.order");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Uses the multipart overload of postAsyn: the file goes under the form field img, with the
	 * data field beside it. That overload declares IOException, hence the second try block.
	 */
	public void uploadPic(String token, File img, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";

		try {
			data = DES3.encode("token=" + token + "&name=shopping.sys.upload.img");
		} catch (Exception e) {
		}
		try {
			OkHttpClientManager.getInstance().postAsyn(url, callback, img, "img", new Param("data", data));
		} catch (IOException e) {
		}
	}
	
	/**
	 * The nickname is form-encoded, so spaces and '&' in it stay within the value.
	 */
	public void modifyNickname(String token, String nickname, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&nickname=" + encode(nickname) + "&name=shopping.sys.change.nickname");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * head is appended unchanged, unlike the nickname in modifyNickname.
	 */
	public void modifyAvatar(String token, String head, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&head=" + head + "&name=shopping.sys.change.head");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends only the token; the callback is typed for a MessageBean.
	 */
	public void getMessage(String token, ResultCallback<DataJsonResult<MessageBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&name=shopping.sys.message.newest");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * type is a String here, not an int as in getMyOrder, and is appended unchanged before page.
	 */
	public void getInformation(String token, String type, int page, ResultCallback<DataJsonResult<InformationBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&type=" + type + "&page=" + page + "&name=shopping.sys.message.list");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * img must not be null, because its length is read to size the key array; an empty array
	 * produces an empty key array and a request with no files.
	 */
	public void uploadPics(String token, File[] img, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&name=shopping.sys.upload.multi.img");
		} catch (Exception e) {
		}
		// every file goes under the same array-style form field
		String[] key = new String[img.length];
		// The loop gives key the same length as img, so the overload can pair img[i] with key[i]
		// index by index.
		for(int i = 0; i < img.length; i++){
			key[i] = "img[]";
		}
		try {
			OkHttpClientManager.getInstance().postAsyn(url, callback, img,key, new Param("data", data));
		} catch (IOException e) {
		}
	}
	
	/**
	 * id is a String appended unchanged under the sms.search tag.
	 */
	public void inquireDelivery(String token, String id, ResultCallback<DataJsonResult<DeliveryBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&id=" + id + "&name=shopping.sys.sms.search");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends only the token and leaves the reply as a raw JSONObject.
	 */
	public void getInvitationCode(String token, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&name=shopping.sys.user.get.code");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Same shape as getInvitationCode, with the user.power tag.
	 */
	public void getPrivilege(String token, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&name=shopping.sys.user.power");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * collect and cancelCollect send the same int for_id and String for_type and differ only in
	 * the tag.
	 */
	public void collect(String token, int for_id, String for_type, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&for_id=" + for_id + "&for_type=" + for_type + "&name=shopping.sys.collect");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	/**
	 * Unlike collect, both for_id and goods_id are Strings and are appended unchanged, under the
	 * array.collect tag.
	 */
	public void addToCollect(String token, String for_id, String goods_id, String for_type, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&for_id=" + for_id + "&goods_id=" + goods_id + "&for_type=" + for_type + "&name=shopping.sys.array.collect");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * type and page are appended in that order, and the reply is typed as a JSONArray.
	 */
	public void getPointsDetail(String token, int type, int page, ResultCallback<DataJsonResult<JSONArray>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&type=" + type + "&page=" + page + "&name=shopping.sys.scores.details");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Same fields as collect, with the collect.cancel tag.
	 */
	public void cancelCollect(String token, int for_id, String for_type, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&for_id=" + for_id + "&for_type=" + for_type + "&name=shopping.sys.collect.cancel");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends only the token and leaves the reply as a raw JSONObject.
	 */
	public void getWealth(String token, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&name=shopping.sys.get.mywealth");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * page is appended before for_type; the callback is typed for a CollectionBean.
	 */
	public void getCollectList(String token, int page, String for_type, ResultCallback<DataJsonResult<CollectionBean>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&page=" + page + "&for_type=" + for_type + "&name=shopping.sys.collect.list");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends only the token; the reply is a JSONArray.
	 */
	public void getRepay(String token, ResultCallback<DataJsonResult<JSONArray>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&name=shopping.sys.get.repayment");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * user_name and company_name are form-encoded; id_no, trade_pwd, id_pic and company_pic are
	 * appended as given, after the int type.
	 */
	public void authenticate(String token, int type, String user_name, String id_no, String company_name, String trade_pwd, String id_pic, String company_pic, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&type=" + type + "&user_name=" + encode(user_name) + "&id_no=" + id_no + "&company_name=" + encode(company_name) + "&trade_pwd=" + trade_pwd + "&id_pic=" + id_pic + "&company_pic=" + company_pic + "&name=shopping.sys.user.authentication");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * amount goes through Double.toString, so 25 becomes "25.0". description becomes its fastjson
	 * toString text, which is JSON, and a null description becomes the text null.
	 */
	public void requestPay(String token, String channel, double amount, String order_no, JSONObject description, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&channel=" + channel + "&amount=" + amount + "&order_no=" + order_no + "&description=" + description + "&name=shopping.sys.goods.pay");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends only the token and leaves the reply as a raw JSONObject.
	 */
	public void getScores(String token, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&name=shopping.sys.available.scores");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * address_id is an int, goods_id a String and is_selected an int; they follow the token in
	 * that order.
	 */
	public void goToPay(String token, int address_id, String goods_id, int is_selected, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&address_id=" + address_id + "&goods_id=" + goods_id + "&is_selected=" + is_selected + "&name=shopping.sys.submit.order");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * order_form_log_id and reduce_scores are appended in decimal; this tag has no sys segment,
	 * unlike the others.
	 */
	public void payWithScores(String token, int order_form_log_id, int reduce_scores, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&order_form_log_id=" + order_form_log_id + "&reduce_scores=" + reduce_scores + "&name=shopping.pay.with.scores");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * financing_num and bankcard_id are ints appended in decimal; trade_pwd is appended unchanged
	 * between them.
	 */
	public void applyFinance(String token, int financing_num, String trade_pwd, int bankcard_id, ResultCallback<DataJsonResult<String>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&financing_num=" + financing_num + "&trade_pwd=" + trade_pwd + "&bankcard_id=" + bankcard_id + "&name=shopping.sys.wealth.apply");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Takes the same order_form_log_id as payWithScores and expects a JSONArray reply.
	 */
	public void requestOrderNo(String token, int order_form_log_id, ResultCallback<DataJsonResult<JSONArray>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&order_form_log_id=" + order_form_log_id + "&name=shopping.sys.get.order.id");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends only the token under its own tag, and the reply is typed as a JSONArray.
	 */
	public void getMyCard(String token, ResultCallback<DataJsonResult<JSONArray>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&name=shoppingsys.get.bankcard");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
	
	/**
	 * Sends only the token and leaves the reply as a raw JSONObject.
	 */
	public void getOrderNum(String token, ResultCallback<DataJsonResult<JSONObject>> callback){
		String data = "";
		try {
			data = DES3.encode("token=" + token + "&name=shopping.sys.order.num");
		} catch (Exception e) {
		}
		OkHttpClientManager.getInstance().postAsyn(url, callback, new Param("data", data));
	}
}
