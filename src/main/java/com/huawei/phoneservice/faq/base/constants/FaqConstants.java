/*
 * Gathers the fixed values shared across the FAQ and feedback code: response and error codes, key
 * names under which settings and device data are passed, module and channel identifiers, open
 * types, deep-link path parts, preference file names and keys, and a small error enum. The class
 * has only static fields and one nested enum, so nothing here holds state or needs calls in any
 * order. Most fields are literal strings or ints, so javac copies them into every class that reads
 * them, and such classes must be recompiled after a value changes. BYTES_ENCODING_TYPE is read
 * from StandardCharsets at class load and is not copied that way.
 */
package com.huawei.phoneservice.faq.base.constants;

import androidx.annotation.Keep;

import java.nio.charset.StandardCharsets;

/**
 * Constants for faq
 */
public final class FaqConstants {
    /**
     * The value is the text "true", not a boolean, and it is meant to be read under the key
     * declared on the next line.
     */
    public static final String DISABLE_HA_REPORT = "true";
    public static final String FAQ_DISABLE_HA_REPORT = "disableHAReport";
    /**
     * Application name kept as a plain string, separate from the numeric channel code
     * CHANNEL_HICARE ("1004").
     */
    public static final String APP_HICARE = "HiCare";

    /**
     * Success response code
     */
    public static final int SUCCESS = 200;

    /**
     * Failed response code
     */
    public static final int FAIL = 404;

    /**
     * 5000 sits far outside the 200–500 HTTP-style codes declared around it, so it cannot be
     * mistaken for any of them.
     */
    public static final int NO_SN = 5000;

    /**
     * online service channel
     */
    public static final int ONLINE_SERVICE = 21;

    /**
     * Https schema prefix
     */
    public static final String HTTPS_SCHEMA = "https://";

    /**
     * Property for encoding bytes.
     */
    public static final String BYTES_ENCODING_TYPE = StandardCharsets.UTF_8.name();

    /**
     * Property value of uploading photo supported type fail.
     */
    public static final int ERR_IMG_TYPE = 408;

    /**
     * Token overtime error code
     */
    public static final int ERR_TOKEN_OVERTIME = 401;

    /**
     * System error code
     */
    public static final int ERR_SYSTEM = 500;

    /**
     * Parameter error code
     */
    public static final int ERR_PARAMETER = 400;

    /**
     * log switch name
     */
    public static final String LOG_SWITCH = "log_switch";

    /**
     * SDK库传入参数
     */
    public static final String SDK_URL_MD = "mdAddress";
    /**
     * The SDK_ keys and GRS_ keys are only names for incoming addresses; the addresses themselves
     * are supplied at runtime.
     */
    public static final String SDK_URL_HA = "haAddress";
    public static final String SDK_URL_YUN = "yunAddress";
    public static final String GRS_URL_CCPC = "grsCcpcAddress";
    public static final String GRS_URL_DMPA = "grsDmpaAddress";
    /**
     * main 模块
     */
    public static final String MODULE_KNOWLEDGE = "1";
    /**
     * faq detail页/热点问题点赞
     */
    public static final String MODULE_KNOWLEDGE_RELEVANCE = "1-1";
    /**
     * faq 热点问题/搜索点击
     */
    public static final String MODULE_KNOWLEDGE_SEARCH = "1-2";
    /**
     * faq 热点问题推荐
     */
    public static final String MODULE_KNOWLEDGE_HOTWORD = "1-3";
    /**
     * faq 创建联系人提醒
     */
    public static final String MODULE_KNOWLEDGE_REMIND = "1-4";
    /**
     * faq 搜索日志
     */
    public static final String MODULE_KNOWLEDGE_SEARCH_LOG = "1-5";


    /**
     * feedback 模块
     */
    public static final String MODULE_FEEDBACK = "3";
    /**
     * faq 联系我们
     */
    public static final String MODULE_CONTACT = "2";
    /**
     * feedback 联系我们
     */
    public static final String MODULE_FEEDBACK_CONTACT = "3-2";
    /**
     * feedback 查看用户历史反馈
     */
    public static final String MODULE_FEEDBACK_HISTORY = "3-1";
    /**
     * feedback 上传log
     */
    public static final String MODULE_FEEDBACK_UPLOAD_LOG = "3-3";
    /**
     * Module identifiers follow a parent-child pattern: "3-4" is the fourth child of feedback
     * module "3", and "1-1" to "1-6" sit under "1".
     */
    public static final String MODULE_FEEDBACK_ASSESSMENT = "3-4";
    /**
     * Top-level module "5" has children "5-1" to "5-4" that mirror "3-1" to "3-4", so both sets
     * must change together to stay parallel.
     */
    public static final String MODULE_FEEDBACK_NEW = "5";
    /**
     * feedback 联系快捷功能/我们
     */
    public static final String MODULE_FEEDBACK_CONTACT_NEW = "5-2";
    /**
     * feedback 查看用户历史反馈
     */
    public static final String MODULE_FEEDBACK_HISTORY_NEW = "5-1";
    /**
     * feedback 上传log
     */
    public static final String MODULE_FEEDBACK_UPLOAD_LOG_NEW = "5-3";
    /**
     * Counterpart of "3-4" under module "5".
     */
    public static final String MODULE_FEEDBACK_ASSESSMENT_NEW = "5-4";
    /**
     * Top-level module code with no child codes declared in this class.
     */
    public static final String MODULE_FAQ = "8";
    /**
     * faq search history
     */
    public static final String MODULE_KNOWLEDGE_SEARCH_HISTORY = "1-6";

    /**
     * H5页面FAQ调起反馈
     */
    public static final String MODULE_FEEDBACK_H5 = "11";

    /**
     * H5页面 FAQ模块调起反馈模块产品建议
     */
    public static final String MODULE_FEEDBACK_PRODUCT_SUGGEST = "6";

    /**
     * H5页面 FAQ模块上传日志
     */
    public static final String MODULE_FEEDBACK_PRODUCT_UPLOAD_LOG = "7";

    /**
     * Children of product-suggestion module "6"; the suffix after the dash picks the sub-entry.
     */
    public static final String MODULE_FEEDBACK_PRODUCT_SUGGEST_LS = "6-1";

    public static final String MODULE_FEEDBACK_PS_PJ = "6-2";

    /**
     * 跳转反馈入口, 属于 哪个版本, 旧版本还是新版本
     */
    public static final String FAQ_FEEDBACK_ISVISIBLE = "inner_feedback_init";
    /**
     * 应用版本
     */
    public static final String FAQ_APPVERSION = "appVersion";
    /**
     * 设备类型
     */
    public static final String FAQ_MODELTYPE = "modelType";
    /**
     * Key names under which tokens are passed, not token values.
     */
    public static final String FAQ_REFRESH = "refreshToken";
    public static final String FAQ_ACCESS = "accessToken";
    /**
     * 推送微信消息的账号id
     */
    public static final String FAQ_WECHATID = "wechatId";
    /**
     * 微博ID
     */
    public static final String FAQ_WEIBOID = "weiboId";
    /**
     * 加密后的sn值
     */
    public static final String FAQ_SHASN = "shaSN";
    /**
     * languageCode的语言
     */
    public static final String FAQ_ISOLANGUAGE = "ISOLanguage";
    /**
     * emui版本号
     */
    public static final String FAQ_EMUIVERSION = "emuiVersion";
    /**
     * 外部系统类型
     */
    public static final String FAQ_TYPECODE = "typeCode";
    /**
     * 语言码
     */
    public static final String FAQ_LANGUAGE = "languageCode";
    /**
     * 国家码
     */
    public static final String FAQ_COUNTRYCODE = "countryCode";
    /**
     * 国家码,电商传递
     */
    public static final String FAQ_COUNTRY = "country";


    /**
     * Key for a fallback country, distinct from "countryCode" and "country" above.
     */
    public static final String FAQ_DEFAULT_COUNTRY = "defaultCountry";
    /**
     * module中level的标记
     */
    public static final String FAQ_LEVEL = "level";
    /**
     * faq查询传入的moudle模块
     */
    public static final String FAQ_MODULE = "module";

    /**
     * 产品型号
     */
    public static final String FAQ_MODEL = "model";
    /**
     * 软件版本
     */
    public static final String FAQ_SOFT_VERSION = "softversion";
    /**
     * 通道号
     */
    public static final String FAQ_CHANNEL = "channel";

    /**
     * SDK图片地址内部存储文件名字
     */
    public static final String COMMON_FILE = "common_file";
    /**
     * 默认语言编码
     */
    public static final String FAQ_DEFAULT_LANGUAGE = "defaultLanguage";
    /**
     * 语言编码字段, 用以emui版本获取
     */
    public static final String FAQ_EMUI_LANGUAGE = "language";
    /**
     * 内部浏览器打开，外部浏览器
     */
    public static final String OPEN_TYPE_IN = "IN";
    /**
     * Together with "IN" these form the set of open-type values; they are upper-case strings, so
     * matching is case-sensitive with equals.
     */
    public static final String OPEN_TYPE_OUT = "OUT";
    public static final String OPEN_TYPE_APK = "APK";
    /**
     * 插件包外部需要跳转mail
     */
    public static final String OPEN_TYPE_MAIL = "MAIL";

    /**
     * The literal is the key as stored; changing its spelling changes which value a matching
     * reader finds.
     */
    public static final String FEEDBACK_ODERTYPE = "oderType";
    /**
     * channel提供给SDK的参数
     */
    public static final String CHANNEL_CODE = "APP";
    /**
     * Channel codes are four-digit strings, not ints, so they compare by string equality; more
     * channel codes in the same 1004–1016 range appear further down.
     */
    public static final String CHANNEL_WALLET = "1005";
    public static final String CHANNEL_APPMARKET = "1006";

    /**
     * Game center and video channel codes, next in sequence after the app market's "1006".
     */
    public static final String CHANNEL_GAMECENTER = "1007";
    public static final String CHANNEL_HIMOVIE = "1008";

    /**
     * "1015" fills the gap between "1014" and "1016" declared below.
     */
    public static final String CHANNEL_HISKYTONE = "1015";

    public static final String COUNTRY_CODE_CN = "CN";  //判定是否是中国的国家码
    public static final String DEFAULT_ISO_LANGUAGE = "en"; //默认KB 语言码为英文

    /**
     * GRS URL配置常量实现
     */
    public static final String GRS_SERVICE_KEY_DMPA = "DMPA";
    /**
     * GRS service keys; the log service uses "ROOT" under its own service name on the next lines,
     * apart from the SDK service name below.
     */
    public static final String GRS_SERVICE_KEY_CCPC = "CCPC";
    public static final String GRS_SERVICE_KEY_LOGSERVICE = "ROOT";
    public static final String GRS_LOGSERVER_SERVICE_NAME = "com.huawei.cloud.logservice";
    /**
     * Key for the log-service address, following the naming pattern of the other grs…Address keys.
     */
    public static final String GRS_URL_LOGSERVICE = "grsLogserviceAddress";
    //SDK提供的GRS 服务名称
    public static final String GRS_SERVICE_NAME = "com.huawei.phoneservicesdk";

    /**
     * 全链路上报Url修改
     * FAQ_LOG_SERVER_APPID FAQ_LOG_SERVER_SECRET_KEY FAQ_LOG_SERVER_LOG_SDCARD
     * 代表URL变更的传来参数
     */
    public static final String FAQ_LOG_SERVER_APPID = "logServerAppId";
    /**
     * Names of the parameters that carry log-server settings; the values themselves arrive at
     * runtime.
     */
    public static final String FAQ_LOG_SERVER_SECRET_KEY = "logServerSecretKey";
    public static final String FAQ_LOG_SERVER_LOG_SDCARD = "logServerSdcard";
    public static final String FAQ_LOG_SERVER_LOG_PATH = "logServerPath";


    /**
     * 新版生产路由
     */
    public static final String IPCC_ROUTE = "_ROUTE";
    /**
     * publicSDK对外提供跳转的标签
     */
    public static final String PATH_FAQ = "/faq";

    /**
     * Parts of a deep link: host name, action names, and the "/faq" path declared above.
     */
    public static final String HOST_NAME = "dispatchapp";
    public static final String CLICKDOC = "clickDoc";
    public static final String CUSTOMSEARCH = "customSearch";
    public static final String GOTOFAQ = "gotofaq";
    /**
     * A separate literal from "gotofaq", so a check against one spelling does not match the other.
     */
    public static final String GO_TO_FAQ = "go-to-faq";

    /**
     * Shared key text "display".
     */
    public static final String DISPLAY = "display";

    /**
     * 上报类型
     */
    public static final String FAQ_UPLOAD_FLAG = "Type";

    /**
     * 视频uri
     */
    public static final String FAQ_URIDATA = "URIData";
    /**
     * 图片id
     */
    public static final String FAQ_PICID = "picId";

    /**
     * 是否是深度链接进入
     */
    public static final String FAQ_IS_DEEPLICK = "isDeepLink";
    /**
     * 知识库渠道
     */
    public static final String FAQ_KNOWLEDGE_CHANNEL = "knowledgeChannel";

    /**
     * H5界面
     * onIPCCParms
     * callFlag
     * callFunction
     */
    public static final String ON_IPCC_PARMS = "onIPCCParms";
    /**
     * Key names read from the H5 page parameters named by ON_IPCC_PARMS.
     */
    public static final String FAQ_CALLFLAG = "callFlag";
    public static final String FAQ_CALLFUNCTION = "callFunction";

    /**
     * Shared empty string, so callers can compare against a single constant.
     */
    public static final String COMMON_EMPTY_STR = "";
    /**
     * Single-letter flags; "N" and "Y" are upper-case, so lower-case input will not equal them.
     */
    public static final String COMMON_NO = "N";
    public static final String COMMON_YES = "Y";
    public static final String FAQ_ROMVERSION = "romVersion";
    public static final String FAQ_ISSELECTED = "isSelect";
    /**
     * Further channel codes, declared out of numeric order; each is unique within 1004–1016.
     */
    public static final String CHANNEL_HICLOUD = "1016";
    public static final String CHANNEL_THEME = "1012";
    public static final String CHANNEL_LIFESERVICE = "1013";
    public static final String CHANNEL_ACCOUNT = "1014";
    public static final String CHANNEL_HWREADER = "1010";
    public static final String CHANNEL_HWMUSIC = "1011";
    public static final String CHANNEL_HWVPLAYER_YOUKU = "1009";
    public static final String CHANNEL_HICARE = "1004";
    /**
     * Key name for the OS version, separate from romVersion and emuiVersion.
     */
    public static final String FAQ_OSVERSION = "osVersion";

    /**
     * sdk sp 文件名字
     */
    public static final String SDK_SP_FILE_NAME = "com.huawei.faq.sp_sdk_uri_data";
    /**
     * Key for the value kept inside the preference file named just above it.
     */
    public static final String SDK_SP_KEY = "sp_sdk_uri_key";

    /**
     * sp_service_url
     */
    public static final String SDK_SP_SERVICEURL_NAME = "com.huawei.faq.sp_service_url";
    /**
     * Key inside the service-URL preference file; it is a different file from the URI-data file
     * above.
     */
    public static final String SDK_SP_SERVICEURL_KEY = "sp_sdk_serviceurl";

    @Keep
    public enum FaqErrorCode {
        /**
         * Declaration order sets each constant's ordinal, DEFAULT being 0; reordering or inserting
         * changes any ordinal-based comparison or storage.
         */
        DEFAULT,
        INTERNET_ERROR,
        CONNECT_SERVER_ERROR,
        LOAD_DATA_ERROR,
        EMPTY_DATA_ERROR,
        /**
         * Last constant, ordinal 5.
         */
        DIFFERENT_SITE;

        /**
         * Enum constructors are implicitly private; this one takes no arguments and does nothing.
         */
        FaqErrorCode() {
        }
    }
}
