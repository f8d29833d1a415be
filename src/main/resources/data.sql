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

-- the roots of the classification trees: courses, and information with its teachers' classification
INSERT IGNORE INTO gt_classify (classify_id, classify_type_code, parent_id, classify_code, classify_name, is_hot, classify_level, tree_path, order_num)
	VALUES ('COURSE_ROOT_ID', 'COURSE', NULL, 'COURSE_ROOT', '课程分类', 0, 0, 'COURSE_ROOT_ID', 0);
INSERT IGNORE INTO gt_classify (classify_id, classify_type_code, parent_id, classify_code, classify_name, is_hot, classify_level, tree_path, order_num)
	VALUES ('INFORMATION_ROOT_ID', 'INFORMATIONCLASSIFY', NULL, 'INFORMATION_ROOT', '资讯分类', 0, 0, 'INFORMATION_ROOT_ID', 0);
INSERT IGNORE INTO gt_classify (classify_id, classify_type_code, parent_id, classify_code, classify_name, is_hot, classify_level, tree_path, order_num)
	VALUES ('TEACHER_ROOT_ID', 'INFORMATIONCLASSIFY', 'INFORMATION_ROOT_ID', 'TEACHER_CODE', '讲师', 0, 1, 'INFORMATION_ROOT_ID/TEACHER_ROOT_ID', 0);
INSERT IGNORE INTO gt_classify (classify_id, classify_type_code, parent_id, classify_code, classify_name, is_hot, classify_level, tree_path, order_num)
	VALUES ('INFORMATION_CODE_ID', 'INFORMATIONCLASSIFY', 'INFORMATION_ROOT_ID', 'INFORMATION_CODE', '资讯', 0, 1, 'INFORMATION_ROOT_ID/INFORMATION_CODE_ID', 1);

-- the root of the resource library's classifications (org.solvera.components.resource)
INSERT IGNORE INTO gt_classify (classify_id, classify_type_code, parent_id, classify_code, classify_name, is_hot, classify_level, tree_path, order_num)
	VALUES ('RESOURCE_ROOT_ID', 'RESOURCE', NULL, 'RESOURCE_ROOT', '资源分类', 0, 0, 'RESOURCE_ROOT_ID', 0);

-- the root of the shop's classify tree
INSERT IGNORE INTO com_classify (classify_id, parent_id, classify_name, order_num) VALUES ('root', NULL, '商品分类', 0);
