/*
 * Numeric content ids that ContentFactory.create switches on to build a frame page; an interface
 * holding only constants, which are implicitly public, static and final. Several values also
 * appear in ResultCodes with unrelated meanings, such as 4001 or 1001, so the two sets must not be
 * mixed.
 */
package com.nd.commplatform.frame;

public interface RequestCodes {

	/**
	 * 125 and 126 build MessageContent125 and MessageContent126.
	 */
	public static final int CODE_125 = 125;
	public static final int CODE_126 = 126;

	/**
	 * No id from 501 to 514 has a case in ContentFactory, so create returns null for any of them.
	 */
	public static final int CODE_501 = 501; // 图片上传请求
	public static final int CODE_502 = 502;
	public static final int CODE_503 = 503;
	public static final int CODE_504 = 504;
	public static final int CODE_505 = 505;
	public static final int CODE_506 = 506;
	public static final int CODE_507 = 507;
	public static final int CODE_508 = 508;
	public static final int CODE_509 = 509;
	public static final int CODE_510 = 510;
	public static final int CODE_511 = 511;
	public static final int CODE_512 = 512;
	public static final int CODE_513 = 513;
	public static final int CODE_514 = 514;

	/**
	 * 602 to 605 build the third-account list, ExtraContent and the two addon contents.
	 */
	public static final int CODE_602 = 602;
	public static final int CODE_603 = 603;
	public static final int CODE_604 = 604;
	public static final int CODE_605 = 605;

	public static final int CODE_4000 = 4000; // 取得账号信息
	public static final int CODE_4001 = 4001; // 账号和手机号码绑定
	public static final int CODE_4002 = 4002; // 解绑手机号,手机操作
	public static final int CODE_4003 = 4003; // 重置密码
	/**
	 * CODE_4004 is the only 4000-series id with no case in ContentFactory; create returns null for
	 * it.
	 */
	public static final int CODE_4004 = 4004; // 重置密码提交
	public static final int CODE_4005 = 4005; // 注册
	public static final int CODE_4006 = 4006; // 密码重置
	public static final int CODE_4007 = 4007; // 帐号安全中心介绍
	public static final int CODE_4008 = 4008; // 帐号安全中心列表
	public static final int CODE_4009 = 4009; // 注册成功
	/**
	 * CODE_3 builds MessageContent3 and CODE_5 builds ThirdAccountContent.
	 */
	public static final int CODE_3 = 3;
	public static final int CODE_5 = 5;

	// 联盟账号信息
	public static final int CODE_1102 = 1102; // 联盟账号以及绑定信息列表
	public static final int CODE_1106 = 1106; // 跳转账号解绑
	public static final int CODE_1107 = 1107; // 账号绑定详情
	public static final int CODE_1108 = 1108; // 账号解绑
	public static final int CODE_1109 = 1109; // 账号绑定请求
	public static final int CODE_1110 = 1110; // 联盟账号权限
	public static final int CODE_1111 = 1111; // 联盟账号设置
	public static final int CODE_1112 = 1112; // 已绑定账号授权
	public static final int CODE_1113 = 1113; // 联盟账号登陆状态
	/**
	 * Builds PayListContent, the same class as CODE_1202 and CODE_1302.
	 */
	public static final int CODE_1114 = 1114; // 余额不足，先充值
	public static final int CODE_1115 = 1115; // 账号绑定帮助
	public static final int CODE_1116 = 1116; // 账号绑定引导
	public static final int CODE_1117 = 1117; // 绑定账号之后吐司提示
	public static final int CODE_1118 = 1118; // 绑定账号列表
	public static final int CODE_1119 = 1119; // 绑定账号授权配置详情
	public static final int CODE_1120 = 1120; // 联盟账号情况UC绑定列表管理
	/**
	 * Builds RechargeDetailContent, the same class as CODE_1203.
	 */
	public static final int CODE_1121 = 1121; // 充值
	public static final int CODE_1122 = 1122; // 绑定账号失效刷新

	// 支付
	public static final int CODE_1202 = 1202; // 支付列表
	public static final int CODE_1203 = 1203; // 充值详情

	// 商城
	public static final int CODE_1302 = 1302; // 购买确认
	public static final int CODE_1303 = 1303; // 商城详情、购买

	/**
	 * The login ids, from 1001 to 1014, each build a different page class from the login package.
	 */
	public static final int CODE_1001 = 1001; // 账号登录
	public static final int CODE_1002 = 1002; // 登录帮助
	public static final int CODE_1003 = 1003; // 忘记密码
	public static final int CODE_1004 = 1004; // 快速注册（快速登录）
	public static final int CODE_1005 = 1005; // 确认注册
	public static final int CODE_1006 = 1006; // 选择并登录
	public static final int CODE_1007 = 1007; // 用户协议
	public static final int CODE_1008 = 1008; // 账号选择
	public static final int CODE_1012 = 1012; // 设置密码
	public static final int CODE_1014 = 1014; // 完善信息

}
