// Stand-in for the Solvera platform library: tables ui_account, ui_account_login and ui_base_user.
package org.solvera.components.userinfo.dao;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.account.bean.AccountQuery;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.login.bean.LoginAuthBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IUserInfoDao {

	@Insert("INSERT INTO ui_account (account_id, user_name, password, account_state, create_time)"
			+ " VALUES (#{accountId}, #{userName}, #{password}, #{accountState}, #{createTime})")
	void addAccount(AccountBean account);

	@Select("<script>SELECT * FROM ui_account <where>"
			+ "<if test='queryUserName != null and queryUserName != \"\"'>user_name = #{queryUserName}</if>"
			+ "</where> ORDER BY create_time</script>")
	List<AccountBean> findAccountList(AccountQuery query);

	@Select("SELECT * FROM ui_account WHERE account_id = #{accountId}")
	AccountBean findAccountById(String accountId);

	@Update("<script>UPDATE ui_account <set>"
			+ "<if test='userName != null'>user_name = #{userName},</if>"
			+ "<if test='password != null'>password = #{password},</if>"
			+ "<if test='accountState != null'>account_state = #{accountState},</if>"
			+ "</set> WHERE account_id = #{accountId}</script>")
	int updateAccount(AccountBean account);

	@Insert("INSERT INTO ui_account_login (account_login_id, account_id, login_account, login_way, create_time)"
			+ " VALUES (#{accountLoginId}, #{accountId}, #{loginAccount}, #{loginWay}, #{createTime})")
	void addAccountLogin(AccountLoginBean accountLogin);

	/** adds a sign-in name of the way to the account */
	default void addAccountLogin(String accountId, String loginAccount, String loginWay) {
		AccountLoginBean login = new AccountLoginBean();
		login.setAccountLoginId(newId());
		login.setAccountId(accountId);
		login.setLoginAccount(loginAccount);
		login.setLoginWay(loginWay);
		login.setCreateTime(new Date());
		addAccountLogin(login);
	}

	static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	@Select("SELECT * FROM ui_account_login WHERE login_account = #{loginAccount} ORDER BY create_time LIMIT 1")
	AccountLoginBean findAccountLoginByName(String loginAccount);

	@Select("<script>SELECT * FROM ui_account_login <where>"
			+ "<if test='queryAccountId != null'>account_id = #{queryAccountId}</if>"
			+ "<if test='queryLoginWay != null'>AND login_way = #{queryLoginWay}</if>"
			+ "</where> ORDER BY create_time</script>")
	List<AccountLoginBean> findAccountLoginList(AccountLoginQuery query);

	@Delete("DELETE FROM ui_account_login WHERE account_login_id = #{accountLoginId}")
	void deleteAccountLogin(String accountLoginId);

	@Select("SELECT l.account_id, u.user_id, l.login_account, a.user_name, a.account_state, a.password"
			+ " FROM ui_account_login l JOIN ui_account a ON a.account_id = l.account_id"
			+ " LEFT JOIN ui_base_user u ON u.account_id = a.account_id"
			+ " WHERE l.login_account = #{loginAccount} ORDER BY l.create_time LIMIT 1")
	LoginAuthRow findLoginInfo(String loginAccount);

	@Insert("INSERT INTO ui_base_user (user_id, account_id, name, nick_name, sex, email, mobile_phone, phone_is_bind,"
			+ " head_photo, user_id_code, create_time) VALUES (#{userId}, #{accountId}, #{name}, #{nickName}, #{sex},"
			+ " #{email}, #{mobilePhone}, #{phoneIsBind}, #{headPhoto}, #{userIdCode}, #{createTime})")
	void addBaseUser(BaseUserBean baseUser);

	@Select("<script>SELECT u.*, a.user_name FROM ui_base_user u JOIN ui_account a ON a.account_id = u.account_id <where>"
			+ "<if test='userId != null'>u.user_id = #{userId}</if>"
			+ "<if test='accountId != null'>AND u.account_id = #{accountId}</if>"
			+ "<if test='mobilePhone != null'>AND u.mobile_phone = #{mobilePhone}</if>"
			+ "<if test='userIdCode != null'>AND u.user_id_code = #{userIdCode}</if>"
			+ "</where> ORDER BY u.create_time LIMIT 1</script>")
	BaseUserBean findBaseUser(BaseUserBean example);

	@Update("<script>UPDATE ui_base_user <set>"
			+ "<if test='name != null'>name = #{name},</if>"
			+ "<if test='nickName != null'>nick_name = #{nickName},</if>"
			+ "<if test='sex != null'>sex = #{sex},</if>"
			+ "<if test='email != null'>email = #{email},</if>"
			+ "<if test='mobilePhone != null'>mobile_phone = #{mobilePhone},</if>"
			+ "<if test='phoneIsBind != null'>phone_is_bind = #{phoneIsBind},</if>"
			+ "<if test='headPhoto != null'>head_photo = #{headPhoto},</if>"
			+ "<if test='userIdCode != null'>user_id_code = #{userIdCode},</if>"
			+ "</set> WHERE user_id = #{userId}</script>")
	int updateBaseUser(BaseUserBean baseUser);

	/** a sign-in name's account with its password hash, for the password check */
	class LoginAuthRow extends LoginAuthBean {

		private String password;

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}
	}
}
