<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>一证通登录</title></head>
<body>
<dl>
	<dt>uid</dt><dd>${uid}</dd>
	<dt>cn</dt><dd>${cn}</dd>
	<dt>orgCode</dt><dd>${orgCode}</dd>
	<dt>legalPerson</dt><dd>${legalPerson}</dd>
	<dt>loginId</dt><dd>${loginId}</dd>
</dl>
</body>
</html>
