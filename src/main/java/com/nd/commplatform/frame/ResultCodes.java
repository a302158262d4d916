/*
 * Numeric result codes, each a public static final int whose name repeats its value. They are
 * grouped by theme rather than sorted, and nothing here maps a code to text, so the Javadoc above
 * a constant is its only description. ThirdAccountLogin and UserLogin do not refer to this class;
 * they report literal codes such as -3, -2 and 2001 to their listeners.
 */
package com.nd.commplatform.frame;

public class ResultCodes {

	/** 请求方式无效,请通过POST请求方式提交 */
	public static final int CODE_104 = 104;
	/** 请使用GBK字符集,而且设置HTTP请求URL中参数进行编码 */
	public static final int CODE_105 = 105;

	/** 请提交请求头CommandID */
	public static final int CODE_106 = 106;

	/** 请提交请求头CommandID,有效值在257-983之间 */
	public static final int CODE_107 = 107;

	/** 请提交请求头Version */
	public static final int CODE_108 = 108;

	/** 请提交的Version在有效值范围内 */
	public static final int CODE_109 = 109;

	/** 请提交请求头ProductID,有效值在10000-30000之间 */
	public static final int CODE_110 = 110;

	/** 请检测请求头中ProductID值是否已注册 */
	public static final int CODE_111 = 111;

	/** 请提交请求头LocalVersion */
	public static final int CODE_112 = 112;

	/** 请求路径不存在 */
	public static final int CODE_113 = 113;

	/** 请求模块找不到 */
	public static final int CODE_114 = 114;

	/** json-rpc服务找不到对应方法 */
	public static final int CODE_115 = 115;

	/** json-rpc服务传递的参数与方法所定义的参数数量不对 */
	public static final int CODE_116 = 116;

	/**
	 * 117 to 119 continue the 104 to 116 run without a description.
	 */
	public static final int CODE_117 = 117;
	public static final int CODE_118 = 118;
	public static final int CODE_119 = 119;

	/**
	 * 10000 has no description; 10001 to 10006 follow it.
	 */
	public static final int CODE_10000 = 10000;

	/** 两次密码输入不一致 */
	public static final int CODE_10001 = 10001;

	/** 用户名/密码长度错误 */
	public static final int CODE_10002 = 10002;

	/** 用户名/密码格式错误 */
	public static final int CODE_10003 = 10003;

	/** 密码填写错误次数超过3次 */
	public static final int CODE_10004 = 10004;

	/** 图片验证码错误 */
	public static final int CODE_10005 = 10005;

	/** 图片验证码不正确 */
	public static final int CODE_10006 = 10006;

	/** 同一手机号单日请求次数超限 */
	public static final int CODE_7060 = 7060;

	/** 请求超时 */
	public static final int CODE_5002 = 5002;

	/** 手机号已与通行证用户名绑定 */
	public static final int CODE_9001 = 9001;

	/** 您已成功绑定手机号码，立即返回游戏 */
	public static final int CODE_3008 = 3008;

	/** 您提交的手机号码有误，请使用有效的手机号码！ */
	public static final int CODE_3009 = 3009;

	/** 手机号已被其他用户绑定 */
	public static final int CODE_3011 = 3011;

	/** 进入修改密码页面 */
	public static final int CODE_3015 = 3015;

	public static final int CODE_3016 = 3016;

	/** 帐号,头像上传提示失败 */
	public static final int CODE_3018 = 3018;

	/** 重置密码传手机号码已经绑定 */
	public static final int CODE_3020 = 3020;

	/** 用户名已存在 */
	public static final int CODE_3012 = 3012;

	/**
	 * Together with the documented ones around them, 3001 through 3020 are each declared exactly
	 * once.
	 */
	public static final int CODE_3001 = 3001;
	public static final int CODE_3002 = 3002;
	public static final int CODE_3003 = 3003;
	public static final int CODE_3004 = 3004;
	public static final int CODE_3005 = 3005;
	public static final int CODE_3006 = 3006;
	public static final int CODE_3007 = 3007;
	public static final int CODE_3010 = 3010;
	public static final int CODE_3013 = 3013;
	public static final int CODE_3014 = 3014;
	public static final int CODE_3017 = 3017;
	public static final int CODE_3019 = 3019;

	/** 您输入的手机号为空，请输入手机号码后重试 */
	public static final int CODE_4001 = 4001;
	/** 重置密码Username不能为空 */
	public static final int CODE_4003 = 4003;
	public static final int CODE_4004 = 4004;
	/** 目前暂无邮箱注册功能，请切换成手机注册后重试 */
	public static final int CODE_4005 = 4005;
	/** 重置密码密码不能为空注册密码不能为空 */
	public static final int CODE_4006 = 4006;
	public static final int CODE_4007 = 4007;
	public static final int CODE_4008 = 4008;
	/**
	 * 4002 is declared after 4008, which completes the run 4001 to 4008.
	 */
	public static final int CODE_4002 = 4002;

	/** 授权用户不存在,需要重新授权 */
	public static final int CODE_5001 = 5001;

	/**
	 * 6001 and 8001 have no description.
	 */
	public static final int CODE_6001 = 6001;

	/** 老密码错误 */
	public static final int CODE_7050 = 7050;
	/** 短信发送太频繁 */
	public static final int CODE_7061 = 7061;

	public static final int CODE_8001 = 8001;

	/** 可用账号达到上限 */
	public static final int CODE_11006 = 11006;

	/** 该联盟账号已经与其他运营商游戏账号绑定 */
	public static final int CODE_11007 = 11007;

	/** 账号已失效 */
	public static final int CODE_11008 = 11008;

	/**
	 * 1001 and 1002 share their values with the login ids in RequestCodes, but they belong to a
	 * separate set.
	 */
	public static final int CODE_1001 = 1001;
	public static final int CODE_1002 = 1002;

}
