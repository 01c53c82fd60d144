/*
 * Holds one account's data as strings, together with relation codes for follow actions and states,
 * and builds an instance from a JSON login response. parse reads the stream's full text and takes
 * the value under the user key as a nested JSON object. It copies that object's ten fields into
 * the full constructor and attaches a Result through setValidate. The getters and setters only
 * read and write the fields; nothing in the class checks or converts the values.
 */
package com.jaltatro.groups.model;

import com.jaltatro.groups.api.ApiClient;
import com.jaltatro.groups.support.StringUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class User extends com.jaltatro.groups.model.Entity {

    private boolean isRememberMe;
    /**
     * Every account attribute, including flags such as enabled and is_pay, is kept as a string;
     * parse copies them as read and no field is turned into a number or boolean.
     */
    private String id_, userName, password, create_time, is_pay, head_path, accountNonExpired, accountNonLocked, credentialsNonExpired, enabled;

    /**
     * Attached by parse after the user fields are read; it stays null for instances from either
     * constructor until setValidate is called.
     */
    private Result validate;
	
	/**
	 * Action codes are separate from the type codes below, so RELATION_ACTION_ADD and
	 * RELATION_TYPE_BOTH share the value 1 and can't be told apart by value alone.
	 */
	public final static int RELATION_ACTION_DELETE = 0;// 解除关系
	
	public final static int RELATION_ACTION_ADD = 1;// 添加关系
	
	/**
	 * The type codes are distinct but not in meaning order: no relation is 3, while the two
	 * one-way follows are 2 and 4, so compare against these constants rather than by range.
	 */
	public final static int RELATION_TYPE_NULL = 3;// 无关系
	
	public final static int RELATION_TYPE_BOTH = 1;// 互相关注
	
	public final static int RELATION_TYPE_FANS_HIM = 2;// 你关注他
	
	public final static int RELATION_TYPE_FANS_ME = 4;// 他关注你


    /**
     * Leaves every field null and isRememberMe false; fill them through the setters afterwards.
     */
    public User() {
        super();
    }

    // constructor
    public User(boolean isRememberMe, String id_, String userName, String password, String create_time, String is_pay, String head_path, String accountNonExpired, String accountNonLocked, String credentialsNonExpired, String enabled) {
        this.isRememberMe = isRememberMe;
        this.id_ = id_;
        this.userName = userName;
        this.password = password;
        this.create_time = create_time;
        this.is_pay = is_pay;
        this.head_path = head_path;
        this.accountNonExpired = accountNonExpired;
        this.accountNonLocked = accountNonLocked;
        this.credentialsNonExpired = credentialsNonExpired;
        this.enabled = enabled;
    }

    public static int getRelationActionAdd() {
        return RELATION_ACTION_ADD;
    }

    public static int getRelationActionDelete() {
        return RELATION_ACTION_DELETE;
    }

    public static int getRelationTypeBoth() {
        return RELATION_TYPE_BOTH;
    }

    public static int getRelationTypeFansHim() {
        return RELATION_TYPE_FANS_HIM;
    }

    public static int getRelationTypeFansMe() {
        return RELATION_TYPE_FANS_ME;
    }

    public static int getRelationTypeNull() {
        return RELATION_TYPE_NULL;
    }

    /**
     * Returns null when the text is not JSON or when the user key or any of the ten user keys is
     * missing, because the catch only prints the trace. Converting the stream happens before the
     * try, so an exception there is not caught here. The finally closes the stream on every path
     * that reaches the try.
     */
    public static User parse(InputStream inputStream) throws IOException {
        User user = null;
        String jsonDatas = ApiClient.convertStreamToString(inputStream);

        try {
            JSONObject jsonObject = new JSONObject(jsonDatas);
            // 如果HTTP请求每执行成功之后返回的数据是否有user字段
            String userString = jsonObject.getString("user");
            JSONObject jsonObjectUser = new JSONObject(userString);
            // getString throws when a key is absent, and user is assigned only after all ten reads
            // succeed, so a missing key never yields a User with empty fields.
            String _id = jsonObjectUser.getString("id");
            String _userName = jsonObjectUser.getString("username");
            String _password = jsonObjectUser.getString("password");
            String _create_time = jsonObjectUser.getString("create_time");
            String _is_pay = jsonObjectUser.getString("is_pay");
            String _head_path = jsonObjectUser.getString("head_path");
            String _accountNonExpired = jsonObjectUser.getString("accountNonExpired");
            String _accountNonLocked = jsonObjectUser.getString("accountNonLocked");
            String _credentialsNonExpired = jsonObjectUser.getString("credentialsNonExpired");
            String _enabled = jsonObjectUser.getString("enabled");

            // isRememberMe is always true for users built from a response.
            user = new User(true, _id, _userName, _password, _create_time, _is_pay, _head_path, _accountNonExpired, _accountNonLocked, _credentialsNonExpired, _enabled);
            // The Result gets a fixed code 1 and a fixed message, not values read from the
            // response, so every parsed user carries the same outcome.
            Result re = new Result();
            int _resultCode = 1;
            String _msg = "<![CDATA[登录成功]]>";
            re.setErrorCode(StringUtils.valueOf(_resultCode));
            re.setErrorMessage(_msg);

            // re.OK() only decides which line is printed to standard out; either way the Result is
            // attached below.
            if (re.OK()) {
                System.out.println("result: isOK");
            } else {
                System.out.println("result: error");
            }
            user.setValidate(re);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            inputStream.close();
        }
        return user;
    }

    public String getAccountNonExpired() {
        return accountNonExpired;
    }

    public String getAccountNonLocked() {
        return accountNonLocked;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCredentialsNonExpired() {
        return credentialsNonExpired;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getHead_path() {
        return head_path;
    }

    public String getId_() {
        return id_;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public Result getValidate() {
        return validate;
    }

    public boolean isRememberMe() {
        return isRememberMe;
    }

    public void setAccountNonExpired(String accountNonExpired) {
        this.accountNonExpired = accountNonExpired;
    }

    public void setAccountNonLocked(String accountNonLocked) {
        this.accountNonLocked = accountNonLocked;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCredentialsNonExpired(String credentialsNonExpired) {
        this.credentialsNonExpired = credentialsNonExpired;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setHead_path(String head_path) {
        this.head_path = head_path;
    }

    public void setId_(String id_) {
        this.id_ = id_;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRememberMe(boolean isRememberMe) {
        this.isRememberMe = isRememberMe;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValidate(Result validate) {
        this.validate = validate;
    }

    @Override
    public String toString() {
        return "User [validate=" + validate + ", isRememberMe=" + isRememberMe
                + ", id_=" + id_ + ", userName=" + userName + ", password="
                + password + ", create_time=" + create_time + ", is_pay="
                + is_pay + ", head_path=" + head_path + ", accountNonExpired="
                + accountNonExpired + ", accountNonLocked=" + accountNonLocked
                + ", credentialsNonExpired=" + credentialsNonExpired
                + ", enabled=" + enabled + "]";
    }

}
