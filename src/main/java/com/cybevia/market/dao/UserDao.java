/*
 * Persists the user's profile fields and a recent-search history through MySharedPreference, one
 * key per value. A lazily created singleton keeps the Context from the first getInstance call, and
 * each accessor builds a new MySharedPreference on it. setAllData copies the token plus the
 * profile fields from a UserBean; setAllDataWithoutToken copies the same fields but leaves the
 * stored token unchanged. The search history is stored as one JSON array string under "search".
 * Each add or clear reads that array and rewrites it whole.
 */
package com.cybevia.market.dao;

import android.content.Context;

import com.cybevia.market.bean.UserBean;
import com.cybevia.market.utils.MySharedPreference;
import com.cybevia.market.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class UserDao {
    private static UserDao dao;
    /**
     * Package-private and assigned only in getInstance; every accessor passes it to
     * MySharedPreference, so it must be set before any read or write.
     */
    Context mContext;

    private UserDao() {
    }

    /**
     * Only the first call creates the instance and stores its context; later calls return that
     * instance and ignore their context argument.
     */
    public static UserDao getInstance(Context context) {
        if (dao == null) {
            dao = new UserDao();
            dao.mContext = context;
        }
        return dao;
    }


    public void setSharedUserId(int userId) {
        MySharedPreference mys = new MySharedPreference(mContext);
        mys.setKeyInt("userId", userId);
    }

    public int getSharedUserId() {
        MySharedPreference mys = new MySharedPreference(mContext);
        return mys.getKeyInt("userId");
    }

    public void setToken(String token) {
        MySharedPreference mys = new MySharedPreference(mContext);
        mys.setKeyStr("token", token);
    }

    public String getToken() {
        MySharedPreference mys = new MySharedPreference(mContext);
        return mys.getKeyStr("token");
    }

    public void setUserType(int type) {
        MySharedPreference mys = new MySharedPreference(mContext);
        mys.setKeyInt("userType", type);
    }

    public int getUserType() {
        MySharedPreference mys = new MySharedPreference(mContext);
        return mys.getKeyInt("userType");
    }

    public void setStatus(int status) {
        MySharedPreference mys = new MySharedPreference(mContext);
        mys.setKeyInt("status", status);
    }

    public int getStatus() {
        MySharedPreference mys = new MySharedPreference(mContext);
        return mys.getKeyInt("status");
    }

    public void setLevel(int level) {
        MySharedPreference mys = new MySharedPreference(mContext);
        mys.setKeyInt("level", level);
    }

    public int getLevel() {
        MySharedPreference mys = new MySharedPreference(mContext);
        return mys.getKeyInt("level");
    }


    public void setIsAuthentication(int isAuthentication) {
        MySharedPreference mys = new MySharedPreference(mContext);
        mys.setKeyInt("isAuthentication", isAuthentication);
    }

    public int getIsAuthentication() {
        MySharedPreference mys = new MySharedPreference(mContext);
        return mys.getKeyInt("isAuthentication");
    }

    public String getAvatar() {
        MySharedPreference mys = new MySharedPreference(mContext);
        return mys.getKeyStr("avatar");
    }

    public void setAvatar(String userData) {
        MySharedPreference mys = new MySharedPreference(mContext);
        mys.setKeyStr("avatar", userData);
    }

    public String getNickname() {
        MySharedPreference mys = new MySharedPreference(mContext);
        return mys.getKeyStr("nickname");
    }

    public void setNickname(String nickname) {
        MySharedPreference mys = new MySharedPreference(mContext);
        mys.setKeyStr("nickname", nickname);
    }



    /**
     * Writes eight keys in turn: token, userId, userType, status, level, avatar (taken from
     * getHead), nickname and isAuthentication.
     */
    public void setAllData(UserBean userBean) {
        setToken(userBean.getToken());
        setSharedUserId(userBean.getUser_id());
        setUserType(userBean.getUser_type());
        setStatus(userBean.getStatus());
        setLevel(userBean.getLevel());
        setAvatar(userBean.getHead());
        setNickname(userBean.getNickname());
        setIsAuthentication(userBean.getIs_authentication());

    }

    /**
     * Same writes as setAllData except the token, so the stored token keeps its previous value.
     */
    public void setAllDataWithoutToken(UserBean userBean) {
        setSharedUserId(userBean.getUser_id());
        setUserType(userBean.getUser_type());
        setStatus(userBean.getStatus());
        setLevel(userBean.getLevel());
        setAvatar(userBean.getHead());
        setNickname(userBean.getNickname());
        setIsAuthentication(userBean.getIs_authentication());

    }

    /**
     * 设置最近搜索内容
     */
    public void setSharedSearch(List<String> searchList) {
        MySharedPreference mys = new MySharedPreference(mContext);
        // Items are added in list order, so index 0 stays the newest entry as arranged by
        // addSharedSearch.
        JSONArray jsonArray = new JSONArray();
        for (String search : searchList) {
            jsonArray.put(search);
        }
        mys.setKeyStr("search", jsonArray.toString());
    }

    /**
     * 获取最近搜索内容 search
     */
    public List<String> getSharedSearch() {
        MySharedPreference mys = new MySharedPreference(mContext);
        String str = mys.getKeyStr("search");
        // A blank or missing value is read as an empty array, so the result is an empty list
        // rather than a parse failure.
        if (StringUtils.isBlank(str)) {
            str = "[]";
        }

        List<String> resList = new ArrayList<>();
        // If parsing fails, the exception is printed and the entries collected before the failure
        // are returned.
        try {
            JSONArray jsonArray = new JSONArray(str);
            int lenth = jsonArray.length();
            for (int i = 0; i < lenth; i++) {
                resList.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resList;
    }

    /**
     * 添加最近搜索内容 search
     */
    public void addSharedSearch(String content) {
        List<String> resList = getSharedSearch();
        // Removing the first match before inserting moves a repeated search to the front instead
        // of storing it twice; example: stored [b, a], add a, remove gives [b], insert gives [a,
        // b].
        if (resList.contains(content)) {
            resList.remove(content);
        }
        // Newest entry goes to index 0; nothing here caps the list size, so each distinct search
        // adds one more item.
        resList.add(0, content);
        setSharedSearch(resList);
    }

    /**
     * 清除最近搜索内容 search
     */
    public void clearSharedSearch() {
        // Reads, empties and writes back the list, which stores an empty JSON array string under
        // search.
        List<String> resList = getSharedSearch();
        resList.clear();
        setSharedSearch(resList);
    }
}
