<!-- Stand-in page of the test site (stubs/site), shaped for the app's selectors; not the real site. -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Fulbright Scholarships</title></head>
<body>
<h1>Fulbright Scholarships</h1>
<div class="section-details-container">
<p>Master and PhD degrees at universities in the United States.</p>
<p><a href="http://www.ilmkidunya.com/scholarships/apply/fulbright.html">Apply online</a></p>
</div>
</body></html>
