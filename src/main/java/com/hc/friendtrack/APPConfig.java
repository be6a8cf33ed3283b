/*
 * Static helpers that answer app-wide settings and account questions from locally stored
 * preferences. Simple flags are read directly by key. Payment, charging, support-contact and
 * membership answers come from the JSON stored under "logininfo". Each of those methods parses
 * that JSON again with Gson into a LoginRes and inspects its config, product-feature or map part.
 * No state is held here, so results follow the stored values as they change.
 */
package com.hc.friendtrack;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hc.friendtrack.net.res.LoginRes;
import com.hc.friendtrack.utils.SPUtils;

import java.util.Map;

public class APPConfig {

    /**
     * Returns false at once when the city-free flag is true, because !isFree is then false.
     * Otherwise charging is on only when the login config's isCharge equals 1. It is false when no
     * login info or config is stored.
     */
    public static boolean isToll(){
        boolean isFree= (boolean) SPUtils.getParam("is_city_free",false);
        if (isFree){
            return !isFree;
        }
        String userInfo= (String) SPUtils.getParam("logininfo","");
        if (!TextUtils.isEmpty(userInfo)){
            Gson gson=new Gson();
            // Parsing happens on every call, so each result reflects the login JSON stored at that
            // moment.
            LoginRes res=gson.fromJson(userInfo,LoginRes.class);
            LoginRes.UserVoBean.ConfigBean configBean=res.getUserVo().getConfig();
            if (configBean!=null){
                return (configBean.getIsCharge()==1);
            }else {
                return false;
            }
        }
        return false;
    }

    public static boolean isShowVerification(){
        return  (boolean) SPUtils.getParam("isShowVerification",false);
    }

    public static boolean isReadFirstDialog(){
        return (boolean) SPUtils.getParam("first_help",false);
    }

    /**
     * Returns the isPayPrompt map entry as stored. It falls back to "0" when there is no login
     * info, map or key. A key present with a null value yields null.
     */
    public static String getPayPrompt(){
        String userInfo= (String) SPUtils.getParam("logininfo","");
        if (!TextUtils.isEmpty(userInfo)){
            Gson gson=new Gson();
            LoginRes res=gson.fromJson(userInfo,LoginRes.class);
            Map<String,String> map=res.getUserVo().getMap();
            if (map!=null){
                if(map.containsKey("isPayPrompt")){
                    return map.get("isPayPrompt");
                }
            }
        }
        return "0";
    }

    /**
     * Alipay and WeChat Pay visibility use the same rule as the charge check: true only for a flag
     * of exactly 1, so 0, 2 or a missing config give false.
     */
    public static boolean isShowAlipay(){
        String userInfo= (String) SPUtils.getParam("logininfo","");
        if (!TextUtils.isEmpty(userInfo)){
            Gson gson=new Gson();
            LoginRes res=gson.fromJson(userInfo,LoginRes.class);
            LoginRes.UserVoBean.ConfigBean configBean=res.getUserVo().getConfig();
            if (configBean!=null){
                return (configBean.getIsAlipay()==1);
            }else {
                return false;
            }
        }
        return false;
    }

    public static boolean isShowWxPay(){
        String userInfo= (String) SPUtils.getParam("logininfo","");
        if (!TextUtils.isEmpty(userInfo)){
            Gson gson=new Gson();
            LoginRes res=gson.fromJson(userInfo,LoginRes.class);
            LoginRes.UserVoBean.ConfigBean configBean=res.getUserVo().getConfig();
            if (configBean!=null){
                return (configBean.getIsWchat()==1);
            }else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns the config's wxAppid value unchanged, or an empty string when login info or config
     * is absent.
     */
    public static String getWXpayId(){
        String userInfo= (String) SPUtils.getParam("logininfo","");
        if (!TextUtils.isEmpty(userInfo)){
            Gson gson=new Gson();
            LoginRes res=gson.fromJson(userInfo,LoginRes.class);
            LoginRes.UserVoBean.ConfigBean configBean=res.getUserVo().getConfig();
            if (configBean!=null){
                return  configBean.getWxAppid();
            }else {
                return "";
            }
        }
        return "";
    }

    /**
     * Unlike getWXpayId, an empty or null kfqq value is turned into an empty string here.
     */
    public static String getQQ(){
        String userInfo= (String) SPUtils.getParam("logininfo","");
        if (!TextUtils.isEmpty(userInfo)){
            Gson gson=new Gson();
            LoginRes res=gson.fromJson(userInfo,LoginRes.class);
            LoginRes.UserVoBean.ConfigBean configBean=res.getUserVo().getConfig();
            if (configBean!=null){
                String qq=configBean.getKfqq();
                if(!TextUtils.isEmpty(qq)){
                    return qq;
                }
            }
        }
        return "";
    }

    /**
     * Active only while expireTime is strictly later than the current epoch milliseconds. An
     * expireTime 1000 ms ahead gives true, and one equal to now gives false.
     */
    public static boolean isVip(){
        String userInfo= (String) SPUtils.getParam("logininfo","");
        if (!TextUtils.isEmpty(userInfo)){
            Gson gson=new Gson();
            LoginRes res=gson.fromJson(userInfo,LoginRes.class);
            LoginRes.UserVoBean.ProductFeatureBean productFeature=res.getUserVo().getProductFeature();
            if (productFeature!=null){
                long time=productFeature.getExpireTime();
                if (time>System.currentTimeMillis()){
                    return true;
                }
            }
        }
        return false;
    }

    public static String getUserName(){
        return (String) SPUtils.getParam("username","");
    }

    public static String getUserPassword(){
        return (String) SPUtils.getParam("userpassword","");
    }

    /**
     * When nothing is stored, the defaults are the sex string "保密" and the age string "18".
     */
    public static String getUserSex(){
        return (String) SPUtils.getParam("usersex","保密");
    }

    public static String getUserAge(){
        return (String) SPUtils.getParam("userage","18");
    }

    public static boolean isReadProtocol(){
        return  (boolean) SPUtils.getParam("readprotocol",false);
    }

    public static String getToken(){
        return  (String) SPUtils.getParam("token","");
    }

    /**
     * Resets only the name, password, save-time and protocol keys. Because logininfo and token
     * stay stored, the config-based methods keep answering from the previous login.
     */
    public static void clear(){
        SPUtils.setParam("username","");
        SPUtils.setParam("userpassword","");
        SPUtils.setParam("savetime", 0L);
        SPUtils.setParam("readprotocol",false);
    }
}
