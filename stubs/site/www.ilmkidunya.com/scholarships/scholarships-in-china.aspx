<!-- Stand-in page of the test site (stubs/site), shaped for the app's selectors; not the real site. -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Scholarships in china</title></head>
<body>
<div class="culm3-box">
<div class="culm3-box-imgbox"><img src="images/scholarships/chinese-government.jpg"></div>
<div class="culm3-heading"><h4>Chinese Government Scholarships</h4></div>
<div class="culm3-content"><a href="/scholarships/chinese-government.aspx">Read more</a></div>
</div>
</body></html>
