/*
 * Describes an outgoing request. RequestModel holds the URL, a parameter map and an Options
 * object, and Options holds the encryption flag, body format, HTTP method and an optional Cache
 * key set. Every fluent method sets one field and returns its own object, so calls chain.
 */
package com.jd.jt2.lib.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求Model
 */
public class NetModel {

    public enum HTTPMethod{
        POST,GET
    }

    public enum ContentType{
        FORM,JSON
    }

    /**
     * Names of cache keys; all four start null, and nothing in this class fills them.
     */
    public static class Cache{
        public String cacheKey;
        public String checkKey;
        public String preKey;
        public String postKey;
    }

    public static class Options{
        //加密参数
        public boolean      crypto      = false;
        //参数类型
        public ContentType  contentType = ContentType.JSON;
        //请求类型
        public HTTPMethod   method      = HTTPMethod.POST;
        // 缓存设置,默认关闭
        public Cache        cache;
        public Options crypto(boolean crypto){
            this.crypto = crypto;
            return this;
        }

        public Options contentType(ContentType type){
            this.contentType = type;
            return this;
        }

        public Options method(HTTPMethod method){
            this.method = method;
            return this;
        }

        public Options cache(Cache cache){
            this.cache = cache;
            return this;
        }
    }

    public static class RequestModel {
        // 请求接口地址.
        public String               url         ;
        //请求参数
        public Map<String, Object>  data        = new HashMap<>();
        //请求设置
        public Options              options     = new Options();
        //是否启用缓存
        public boolean              enableCache = false;

        public RequestModel url(String url){
            this.url = url;
            return this;
        }

        /**
         * The map starts as an empty HashMap, so adding never hits null; a repeated key overwrites
         * the earlier value.
         */
        public RequestModel addParam(String key,Object value){
            data.put(key,value);
            return this;
        }

        /**
         * Replaces the whole Options object, so settings made earlier on the default instance are
         * lost.
         */
        public RequestModel options(Options options){
            this.options = options;
            return this;
        }

        /**
         * Only sets the flag; the key names live separately in options.cache, which stays null
         * unless Options.cache is called.
         */
        public RequestModel addCache(){
            this.enableCache =true;
            return this;
        }
    }
}
