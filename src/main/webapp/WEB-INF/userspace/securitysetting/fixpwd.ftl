<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改密码</title></head>
<body>
<form method="post" action="updateUserPwd">
	<label>原密码 <input type="password" name="oldPassword"></label>
	<label>新密码 <input type="password" name="password"></label>
	<button type="submit">修改密码</button>
</form>
</body>
</html>
