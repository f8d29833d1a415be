-- an organization tree below the root, a role with one resource, and a dictionary (MERGE: run before several tests)
MERGE INTO org_organization KEY (organization_id) VALUES ('c1', '北京分公司', 'root', 'root.c1', 'company', 1);
MERGE INTO org_organization KEY (organization_id) VALUES ('d1', '培训部', 'c1', 'root.c1.d1', 'department', 1);
MERGE INTO org_organization KEY (organization_id) VALUES ('d2', '市场部', 'c1', 'root.c1.d2', 'department', 2);
MERGE INTO auth_role KEY (role_id) VALUES ('r1', 'teacher', '讲师');
MERGE INTO auth_res_group KEY (res_group_code) VALUES ('course', '课程');
MERGE INTO auth_resource KEY (resource_id) VALUES ('res1', 'course_manage', '课程管理', 'course');
MERGE INTO auth_role_resource KEY (role_id, resource_id) VALUES ('r1', 'res1');
MERGE INTO swb_dict KEY (dict_id) VALUES ('sk2', 'skill_field', '2', '营销', 2);
MERGE INTO swb_dict KEY (dict_id) VALUES ('sk1', 'skill_field', '1', '管理', 1);
