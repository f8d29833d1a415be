<!DOCTYPE html>
<html>
<@PortalHeader deep="0"/>
<body>
<@PortalLearningCenter deep="0"/>
<@PortalUserCenter deep="0"/>
<@Portalfooter deep="0"/>
</body>
</html>
