-- a shop as the back office leaves it (MERGE: run before several tests): classifies sh_k1 > sh_k2 of type sh_t1, whose
-- attributes sh_a1 and sh_a3 are searched by; commodities sh_c1 and sh_c2 on sale, sh_c3 not; label sh_hot; payment ways
MERGE INTO com_type KEY (type_id) VALUES ('sh_t1', '课程包');
MERGE INTO com_type_attr KEY (attr_id) VALUES ('sh_a1', 'sh_t1', '级别', '初级,高级', 1, 1);
MERGE INTO com_type_attr KEY (attr_id) VALUES ('sh_a2', 'sh_t1', '备注', NULL, 2, 2);
MERGE INTO com_type_attr KEY (attr_id) VALUES ('sh_a3', 'sh_t1', '时长', '短,长', 1, 3);
MERGE INTO com_classify KEY (classify_id) VALUES ('sh_k1', 'root', '职业培训', NULL, 1);
MERGE INTO com_classify KEY (classify_id) VALUES ('sh_k2', 'sh_k1', '电工', 'sh_t1', 1);
MERGE INTO com_commodity KEY (commodity_id) VALUES ('sh_c1', '电工初级包', 99.50, 1, 'sh_k2', 'sh_g1', NULL, 'sh_img1', TIMESTAMP '2026-01-02 00:00:00');
MERGE INTO com_commodity KEY (commodity_id) VALUES ('sh_c2', '电工高级包', 199.00, 1, 'sh_k2', NULL, NULL, 'sh_img2', TIMESTAMP '2026-01-01 00:00:00');
MERGE INTO com_commodity KEY (commodity_id) VALUES ('sh_c3', '下架包', 10.00, 2, 'sh_k2', NULL, NULL, NULL, TIMESTAMP '2026-01-03 00:00:00');
MERGE INTO com_commodity_attr KEY (commodity_id, attr_id) VALUES ('sh_c1', 'sh_a1', '初级');
MERGE INTO com_commodity_attr KEY (commodity_id, attr_id) VALUES ('sh_c1', 'sh_a3', '短');
MERGE INTO com_commodity_attr KEY (commodity_id, attr_id) VALUES ('sh_c2', 'sh_a1', '高级');
MERGE INTO com_commodity_attr KEY (commodity_id, attr_id) VALUES ('sh_c2', 'sh_a3', '短');
MERGE INTO com_commodity_res KEY (commodity_id, res_id) VALUES ('sh_c1', 'cc_c1', 'COURSE', 'Java 入门');
MERGE INTO gt_label (label_id, label_code, label_name) KEY (label_id) VALUES ('sh_l1', 'sh_hot', '热门');
MERGE INTO com_commodity_label KEY (commodity_id, label_id) VALUES ('sh_c1', 'sh_l1');
MERGE INTO com_commodity_label KEY (commodity_id, label_id) VALUES ('sh_c3', 'sh_l1');
MERGE INTO gt_attachment (attachid, attachname, attach_group_id, upload_time) KEY (attachid) VALUES ('sh_p1', 'a.png', 'sh_g1', 1);
MERGE INTO pay_payment_main KEY (payment_main_id) VALUES ('sh_pay1', '支付宝', 'ALIPAY', 1);
MERGE INTO pay_payment_main KEY (payment_main_id) VALUES ('sh_pay2', '微信支付', 'WECHAT', 2);
