<!-- Stand-in page of the test site (stubs/site), shaped for the app's selectors; not the real site. -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Chevening Scholarships</title></head>
<body>
<h1>Chevening Scholarships</h1>
<div class="section-details-container">
<p>One year master degrees at UK universities for future leaders.</p>
<p><a href="http://www.ilmkidunya.com/scholarships/apply/chevening.html">Apply online</a></p>
</div>
</body></html>
