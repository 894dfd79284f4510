<!-- Stand-in page of the test site (stubs/site), shaped for the app's selectors; not the real site. -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Australia Awards Scholarships</title></head>
<body>
<h1>Australia Awards Scholarships</h1>
<div class="section-details-container">
<p>Fully funded master and PhD study in Australia for students from Pakistan.</p>
<p><a href="http://www.ilmkidunya.com/scholarships/apply/australia-awards.html">Apply online</a></p>
</div>
</body></html>
