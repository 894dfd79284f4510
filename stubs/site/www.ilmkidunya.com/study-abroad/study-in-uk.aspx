<!-- Stand-in page of the test site (stubs/site), shaped for the app's selectors; not the real site. -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Study in UK</title></head>
<body>
<div class="left-culm">
<div class="body-row lrg-mrgn-top"><a href="http://www.ilmkidunya.com/study-abroad/uk/student-visa.aspx">Student visa for the UK</a></div>
<div class="body-row lrg-mrgn-top"><a href="http://www.ilmkidunya.com/study-abroad/uk/cost-of-living.aspx">Cost of living in the UK</a></div>
</div>
</body></html>
