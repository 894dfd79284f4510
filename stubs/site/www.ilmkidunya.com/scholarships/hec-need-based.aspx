<!-- Stand-in page of the test site (stubs/site), shaped for the app's selectors; not the real site. -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>HEC Need Based Scholarships</title></head>
<body>
<h1>HEC Need Based Scholarships</h1>
<div class="section-details-container">
<p>Tuition and living costs for able students of public universities.</p>
<p><a href="http://www.ilmkidunya.com/scholarships/apply/hec-need-based.html">Apply online</a></p>
</div>
</body></html>
