<!-- Stand-in page of the test site (stubs/site), shaped for the app's selectors; not the real site. -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Scholarships in australia</title></head>
<body>
<div class="culm3-box">
<div class="culm3-box-imgbox"><img src="images/scholarships/australia-awards.jpg"></div>
<div class="culm3-heading"><h4>Australia Awards Scholarships</h4></div>
<div class="culm3-content"><a href="/scholarships/australia-awards.aspx">Read more</a></div>
</div>
<div class="culm3-box">
<div class="culm3-heading"><h4>Research Training Program</h4></div>
</div>
<div class="culm3-box">
<div class="culm3-box-imgbox"><img src="images/scholarships/monash-international.jpg"></div>
<div class="culm3-heading"><h4>Monash International Merit Scholarships</h4></div>
<div class="culm3-content"><a href="/scholarships/monash-international.aspx">Read more</a></div>
</div>
</body></html>
