/*
 * A table of server endpoints: one base URL, one standalone login URL, a timeout value and many
 * relative API paths. HttpUtils builds each request URL as HttpApi.BASE_URL plus one of these
 * paths, so a path only works together with the base address. The two protocol URLs are instead
 * joined with BASE_URL when the class is initialized. Paths ending in a slash expect the caller to
 * append a further segment.
 */
package com.dorratec.mandramahy.http;

/**
 * Every field is public static and not final, so any code can reassign an entry at run time;
 * HttpUtils reads BASE_URL again on each request.
 */
public class HttpApi {

    /**
     * Joined to each path by HttpUtils, e.g. QUERY_USER_INFO becomes this value followed by
     * /foreign/app/user/info.
     */
    public static String BASE_URL = " https://api.drama-app.example/rest";

    /**
     * A complete URL with scheme and host, unlike the relative paths in this class.
     */
    public static String BASE_WEB_LOGIN_URL = "https://login.drama-app.example";

    /**
     * Concatenated once at class initialization, so reassigning BASE_URL later leaves this string
     * unchanged; it ends in type= so a caller appends the type value.
     */
    public static String DRAMA_PUBLIC_PROTOCOL = BASE_URL + "/foreign/public/protocol?platform=app&type=";

    /**
     * 60 * 1000 = 60000 milliseconds, one minute; the OkHttpClient built in HttpUtils sets its own
     * timeouts of 500 seconds.
     */
    public static int TIME_OUT_MILLIS = 60 * 1000;

    //检查更新
    public static String CHECK_VERSION = "/foreign/public/version";

    public static String QUERY_USER_INFO = "/foreign/app/user/info";
    /*** 通用接口 start ***/
    public static String GET_PHONE_CODE = "/foreign/app/sms";
    public static String VERIFICATION_CODE_LOGIN = "/foreign/app/login/sms";
    public static String NATIVE_TOKEN_LOGIN = "/foreign/app/login/phone";
    public static String WX_LOGIN = "/foreign/app/login/wx";
    public static String LOG_OUT = "/foreign/app/logout";
    public static String LOG_OFF = "/foreign/app/logoff";


    /**
     * Same text as DRAMA_PUBLIC_PROTOCOL, and fixed at class initialization in the same way.
     */
    public static String DRAW_PUBLIC_PROTOCOL = BASE_URL + "/foreign/public/protocol?platform=app&type=";

    public static String SYSTEM_ACTIVE = "/foreign/public/active";


    /*** 影音工厂 start ***/
    /**
     * 文件上传
     */
    public static String FILE_UPLOAD = "/file/upload";

    //AI剧作
    public static String QUERY_USER_WRITE_COUNT = "/foreign/app/user/degree";
    public static String LOAD_AI_WRITE_PARAMS = "/foreign/public/writer/params";
    /**
     * Ends with a slash, so the caller appends a further segment to form the final path.
     */
    public static String AI_WRITE_TOOL = "/foreign/app/writer/";
    /**
     * These log and example paths use the /apart/ prefix instead of /foreign/, yet are still sent
     * to the same BASE_URL.
     */
    public static String AI_WRITE_RECORD_LIST = "/apart/app/writer/log";
    public static String AI_WRITE_RECORD_DELETE = "/apart/app/question/delete/log";
    public static String LOAD_AI_WRITE_DETAIL = "/apart/app/writer/log/details";
    public static String LOAD_WRITE_DEMO_LIST = "/apart/public/novel/example";

    public static String QUERY_WRITE_PARSE_UNIT = "/foreign/public/writer/points";

    /**
     * Also slash-terminated, so a trailing segment must be appended before the path is used.
     */
    public static String AI_WRITE_QUESTION = "/apart/app/writer/stream4/";
    /**
     * The only path here under /novel/; it is still joined with BASE_URL like the others.
     */
    public static String IS_AI_QUESTION_CREATE = "/novel/app/writer/flag";
    /**
     * Two stop paths exist under different prefixes, /apart/ here and /foreign/ on the next line;
     * each is a separate server path.
     */
    public static String AI_WRITE_QUESTION_STOP_OTHER = "/apart/app/writer/stop";
    public static String AI_WRITE_QUESTION_STOP = "/foreign/app/writer/cancel";
    public static String AI_WRITE_QUESTION_READ = "/foreign/app/writer/async/content";//将ai剧作内容写入稿子
    /**
     * 主页的滚播
     */
    public static String LOAD_HOME_EXCELLENT_VIDEO = "/foreign/public/example";

    public static String LOAD_FLIPPER_BANNER_LIST = "/foreign/public/slide";

    /*** 内容资讯 start *****/
    public static String AI_TRENDS_DETAIL = "/foreign/public/article/";

    /**
     * 提交意见反馈
     */
    public static String ADD_REPORT = "/foreign/app/feedback";


    /*** 微剧工厂 start *****/
    public static String LOAD_DRAMA_VIDEO_AREA = "/foreign/public/area";
    public static String LOAD_DRAMA_VIDEO_LANGUAGE = "/foreign/public/area/language";
    public static String LOAD_DRAMA_VIDEO_STYLE = "/foreign/public/styles";
    public static String LOAD_DRAMA_VIDEO_MODEL = "/foreign/public/models";
    //新建短剧
    public static String LOAD_DRAMA_CREATE_SUBMIT = "/foreign/app/drama/create";

    //AI主体
    public static String LOAD_DRAMA_MAIN_BODY_LIST = "/foreign/app/subject/list";
    /**
     * Subject analysis lives under the episode path rather than under /foreign/app/subject/ like
     * its neighbours.
     */
    public static String LOAD_DRAMA_MAIN_BODY_ANALYSIS = "/foreign/app/episode/analysis/subject";
    public static String LOAD_DRAMA_MAIN_BODY_DELETE = "/foreign/app/subject/delete";
    public static String LOAD_DRAMA_MAIN_BODY_ADD = "/foreign/app/subject/create";
    public static String LOAD_DRAMA_MAIN_BODY_UPDATE = "/foreign/app/subject/update";
    public static String LOAD_DRAMA_MAIN_BODY_UPLOAD_IMAGE = "/foreign/app/subject/upload";


    //短剧相关
    public static String LOAD_DRAMA_LIST = "/foreign/app/drama/list";
    public static String LOAD_DRAMA_UPDATE = "/foreign/app/drama/update";
    public static String LOAD_DRAMA_DELETE = "/foreign/app/drama/delete";
    public static String LOAD_DRAMA_DETAIL = "/foreign/app/drama/details";

    //AI剧集
    public static String LOAD_DRAMA_EPISODE_LIST = "/foreign/app/episode/list";
    public static String LOAD_DRAMA_EPISODE_DELETE = "/foreign/app/episode/delete";
    public static String LOAD_DRAMA_EPISODE_DETAIL = "/foreign/app/episode/details";
    public static String LOAD_DRAMA_EPISODE_ADD = "/foreign/app/episode/create";
    public static String LOAD_DRAMA_EPISODE_UPDATE = "/foreign/app/episode/update";
    public static String LOAD_DRAMA_EPISODE_INDEX = "/foreign/app/episode/max";


    //Ai主体
    public static String LOAD_DRAMA_MAIN_BODY_GENERATE = "/foreign/app/subject/generate";

    //Ai分镜
    public static String LOAD_DRAMA_STORYBOARD_ANALYSIS = "/foreign/app/episode/analysis/shot";
    /**
     * List, details, generate, create and update share /foreign/app/shot/, while shot analysis
     * just above sits under the episode path.
     */
    public static String LOAD_DRAMA_STORYBOARD_LIST = "/foreign/app/shot/list";
    public static String LOAD_DRAMA_STORYBOARD_DETAIL = "/foreign/app/shot/details";
    public static String LOAD_DRAMA_STORYBOARD_GENERATE = "/foreign/app/shot/generate";
    public static String LOAD_DRAMA_STORYBOARD_ADD = "/foreign/app/shot/create";
    public static String LOAD_DRAMA_STORYBOARD_UPDATE = "/foreign/app/shot/update";

    /**
     * Duration and model lookups sit under /foreign/app/shot/ and /foreign/app/subject/, not under
     * /foreign/public/.
     */
    public static String LOAD_DRAMA_DURATION = "/foreign/app/shot/duration";
    public static String LOAD_CREATE_VIDEO_MODEL = "/foreign/app/shot/models";
    public static String LOAD_CREATE_MAIN_BODY_MODEL = "/foreign/app/subject/models";

    //页面翻译
    public static String LOAD_STORYBOARD_TRANSLATION = "/foreign/app/mb/drama/translation";

    //积分消耗
    public static String QUERY_DRAMA_PARSE_UNIT = "/foreign/app/episode/analysis/points";

    /**
     * 获取满币套餐列表
     */
    public static String LOAD_VIP_TAO_CAN_LIST = "/foreign/public/thail/member";
    /**
     * 获取加油包列表
     */
    public static String QUERY_VIP_JYB_TAO_CAN_LIST = "/foreign/public/thail/points";
    /**
     * Member purchase and points purchase share /foreign/app/pay/, which also serves the purchase
     * records path below.
     */
    public static String QUERY_VIP_TAOCAN_BUY = "/foreign/app/pay/member";
    /**
     * 加油包购买
     */
    public static String QUERY_VIP_JIA_YOU_BAO_BUY = "/foreign/app/pay/points";
    /**
     * 积分消耗配置
     */
    public static String QUERY_MAN_BI_CONSUME = "/foreign/public/points/quota";
    public static String QUERY_VIP_RECORD_LIST = "/foreign/app/pay/records";
    public static String QUERY_MAN_BI_RECORD_LIST = "/foreign/app/user/points/log";
    /**
     * 会员权益
     */
    public static String QUERY_VIP_HYXZ_CONTENT = "/foreign/public/member/notice";

    /*视频翻译*/
    /**
     * 语言列表
     */
    public static String QUERY_VIDEO_TRANSLATION_LANGUAGE = "/foreign/app/translation/languages";
    /**
     * 获取视频翻译积分消耗
     */
    public static String QUERY_VIDEO_TRANSLATION_UNIT = "/foreign/app/translation/points";
    /**
     * 翻译列表
     */
    public static String QUERY_VIDEO_TRANSLATION_LIST = "/foreign/app/translation/list";
    /**
     * 翻译详情
     */
    public static String QUERY_VIDEO_TRANSLATION_DETAIL = "/foreign/app/translation/details";
    /**
     * 删除翻译
     */
    public static String QUERY_VIDEO_TRANSLATION_DELETE = "/foreign/app/translation/delete";
    /**
     * 添加翻译
     */
    public static String QUERY_VIDEO_TRANSLATION_CREATE = "/foreign/app/translation";
    /**
     * 获取客户端请求的临时key
     */
    public static String LOAD_OSS_PARAMS = "/foreign/app/translation/sryrd";

}
