<!DOCTYPE html>
<html>
<@PortalHeader deep="1"/>
<body>
<h1>讲师</h1>
<@Portalfooter deep="1"/>
</body>
</html>
