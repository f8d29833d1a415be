-- rows the program cannot work without; run after schema.sql on every start, so rows already there are kept

-- the root of the organization tree
INSERT IGNORE INTO org_organization (organization_id, organization_name, parent_id, scope_code, org_type, order_num)
	VALUES ('root', '组织机构', NULL, 'root', 'company', 0);

-- the built-in super administrator "admin" of the security workbench, a portal user too;
-- initial password "admin": change it after the first sign-in (/user/userinfo/updateUserPwd)
INSERT IGNORE INTO ui_account (account_id, user_name, password, account_state, create_time)
	VALUES ('admin', 'admin', '8c6976e5b5410415bde908bd4dee15dfb167a9c873fc4bb8a81f6f2ab448a918', 1, CURRENT_TIMESTAMP);
INSERT IGNORE INTO ui_account_login (account_login_id, account_id, login_account, login_way, create_time)
	VALUES ('admin', 'admin', 'admin', '1', CURRENT_TIMESTAMP);
INSERT IGNORE INTO ui_base_user (user_id, account_id, name, nick_name, phone_is_bind, create_time)
	VALUES ('admin', 'admin', '系统管理员', 'admin', 2, CURRENT_TIMESTAMP);
INSERT IGNORE INTO swb_user (swb_user_id, user_name, display_name, password, active_state)
	VALUES ('admin', 'admin', '系统管理员', '8c6976e5b5410415bde908bd4dee15dfb167a9c873fc4bb8a81f6f2ab448a918', 1);
