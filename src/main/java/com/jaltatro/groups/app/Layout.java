/*
 * Gives every generated layout id a name in this package, so screens can write Layout.x rather
 * than R.layout.x. Each constant equals the R.layout field of the same name. That field exists
 * only while a layout file of that name does, so renaming or removing a layout file means changing
 * the matching line here, or the build fails.
 */
package com.jaltatro.groups.app;

/** The screens' layouts. */
public final class Layout
{
	public static final int activity_teacher_advice = R.layout.activity_teacher_advice;
	public static final int advice_detail_layout = R.layout.advice_detail_layout;
	public static final int answer_detail_layout = R.layout.answer_detail_layout;
	public static final int answer_item_layout = R.layout.answer_item_layout;
	public static final int answer_layout = R.layout.answer_layout;
	public static final int bbs_comment_item = R.layout.bbs_comment_item;
	public static final int bbs_detail = R.layout.bbs_detail;
	public static final int bbs_list = R.layout.bbs_list;
	public static final int bbs_list_item = R.layout.bbs_list_item;
	public static final int began_to_answer = R.layout.began_to_answer;
	public static final int community_phone = R.layout.community_phone;
	public static final int first_test = R.layout.first_test;
	public static final int forget_password = R.layout.forget_password;
	public static final int help = R.layout.help;
	public static final int home_about = R.layout.home_about;
	public static final int home_bbs = R.layout.home_bbs;
	public static final int home_buy_goldcoin = R.layout.home_buy_goldcoin;
	public static final int home_check_score = R.layout.home_check_score;
	public static final int home_mokao = R.layout.home_mokao;
	public static final int home_news = R.layout.home_news;
	public static final int home_online_teacher = R.layout.home_online_teacher;
	public static final int item_teacher_advice = R.layout.item_teacher_advice;
	public static final int login = R.layout.login;
	public static final int main_go_where = R.layout.main_go_where;
	public static final int mobile_binding = R.layout.mobile_binding;
	public static final int mokao_item = R.layout.mokao_item;
	public static final int more = R.layout.more;
	public static final int news_detail = R.layout.news_detail;
	public static final int news_list = R.layout.news_list;
	public static final int news_list_item = R.layout.news_list_item;
	public static final int personal_information_set = R.layout.personal_information_set;
	public static final int post_bbs = R.layout.post_bbs;
	public static final int recorder_test = R.layout.recorder_test;
	public static final int register = R.layout.register;
	public static final int result_detail_layout = R.layout.result_detail_layout;
	public static final int result_item_layout = R.layout.result_item_layout;
	public static final int result_layout = R.layout.result_layout;
	public static final int review = R.layout.review;
	public static final int review_detail = R.layout.review_detail;
	public static final int review_item = R.layout.review_item;
	public static final int score_item = R.layout.score_item;
	/**
	 * AppStart inflates this layout for its launch view and fades it from 0.3 to full opacity over
	 * 2000 ms before choosing the next screen.
	 */
	public static final int splash = R.layout.splash;
	public static final int submit_ans = R.layout.submit_ans;
	public static final int test = R.layout.test;
	public static final int title_detail = R.layout.title_detail;
}
