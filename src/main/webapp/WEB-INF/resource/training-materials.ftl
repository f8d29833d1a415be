<!DOCTYPE html>
<html>
<@PortalHeader deep="1"/>
<body>
<h1>培训资料</h1>
<@Portalfooter deep="1"/>
</body>
</html>
