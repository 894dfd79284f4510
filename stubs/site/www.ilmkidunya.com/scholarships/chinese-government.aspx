<!-- Stand-in page of the test site (stubs/site), shaped for the app's selectors; not the real site. -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Chinese Government Scholarships</title></head>
<body>
<h1>Chinese Government Scholarships</h1>
<div class="section-details-container">
<p>Tuition, housing and a monthly allowance for study in China.</p>
<p><a href="http://www.ilmkidunya.com/scholarships/apply/chinese-government.html">Apply online</a></p>
</div>
</body></html>
